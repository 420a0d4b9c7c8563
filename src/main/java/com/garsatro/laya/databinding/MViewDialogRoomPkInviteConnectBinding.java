/*
 * Binds a dialog layout that holds a search field, a list, a random-connect area with its button
 * and two background views, an included empty-search layout and a submit text view. Each inflate
 * overload ends in bind. bind finds every required child under the root in a fixed order and
 * records the id it is checking, so the first one not found is the one reported. The included
 * empty-search view is wrapped in its own MViewDialogRoomPkSearchEmptyBinding, which repeats the
 * same checks on its two children. All fields are public and final and are set once by the private
 * constructor.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewDialogRoomPkInviteConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivRandomConnectHeadSelf;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ConstraintLayout vRandomConnect;

    @NonNull
    public final TextView vRandomConnectBtn;

    @NonNull
    public final View vRandomConnectHeadOtherBg;

    @NonNull
    public final View vRandomConnectHeadSelfBg;

    /**
     * Nested binding for the included empty-search layout. bind builds it from the child view
     * found by id rather than inflating a new one.
     */
    @NonNull
    public final MViewDialogRoomPkSearchEmptyBinding vSearchEmpty;

    @NonNull
    public final TextView vSubmit;

    private MViewDialogRoomPkInviteConnectBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivRandomConnectHeadSelf,
            @NonNull RecyclerView rvList, @NonNull ConstraintLayout vRandomConnect,
            @NonNull TextView vRandomConnectBtn, @NonNull View vRandomConnectHeadOtherBg,
            @NonNull View vRandomConnectHeadSelfBg,
            @NonNull MViewDialogRoomPkSearchEmptyBinding vSearchEmpty,
            @NonNull TextView vSubmit) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivRandomConnectHeadSelf = ivRandomConnectHeadSelf;
        this.rvList = rvList;
        this.vRandomConnect = vRandomConnect;
        this.vRandomConnectBtn = vRandomConnectBtn;
        this.vRandomConnectHeadOtherBg = vRandomConnectHeadOtherBg;
        this.vRandomConnectHeadSelfBg = vRandomConnectHeadSelfBg;
        this.vSearchEmpty = vSearchEmpty;
        this.vSubmit = vSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MViewDialogRoomPkInviteConnectBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes have no parent to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MViewDialogRoomPkInviteConnectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached, so parent can generate layout
        // params for it. addView attaches it only when asked, and bind runs on the same root in
        // both cases.
        View root = inflater.inflate(R.layout.J1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MViewDialogRoomPkInviteConnectBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error report below.
        int id;
        missingId: {
            id = R.id.u;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.J1;
            ImageView ivRandomConnectHeadSelf = ViewBindings.findChildViewById(rootView, id);
            if (ivRandomConnectHeadSelf == null) {
                break missingId;
            }

            id = R.id.r3;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.Lb;
            ConstraintLayout vRandomConnect = ViewBindings.findChildViewById(rootView, id);
            if (vRandomConnect == null) {
                break missingId;
            }

            id = R.id.Mb;
            TextView vRandomConnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (vRandomConnectBtn == null) {
                break missingId;
            }

            id = R.id.Nb;
            View vRandomConnectHeadOtherBg = ViewBindings.findChildViewById(rootView, id);
            if (vRandomConnectHeadOtherBg == null) {
                break missingId;
            }

            id = R.id.Ob;
            View vRandomConnectHeadSelfBg = ViewBindings.findChildViewById(rootView, id);
            if (vRandomConnectHeadSelfBg == null) {
                break missingId;
            }

            id = R.id.xc;
            View vSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vSearchEmpty == null) {
                break missingId;
            }
            // This nested bind runs before vSubmit is looked up, so a missing child inside the
            // included layout is reported ahead of a missing vSubmit. It also casts the included
            // view to ConstraintLayout.
            MViewDialogRoomPkSearchEmptyBinding binding_vSearchEmpty = MViewDialogRoomPkSearchEmptyBinding.bind(vSearchEmpty);

            id = R.id.gd;
            TextView vSubmit = ViewBindings.findChildViewById(rootView, id);
            if (vSubmit == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout; any other
            // type throws a ClassCastException here.
            return new MViewDialogRoomPkInviteConnectBinding((ConstraintLayout) rootView, etSearch,
                    ivRandomConnectHeadSelf, rvList, vRandomConnect, vRandomConnectBtn,
                    vRandomConnectHeadOtherBg, vRandomConnectHeadSelfBg, binding_vSearchEmpty,
                    vSubmit);
        }
        // id still holds the last id assigned before the break. For example, if etSearch and
        // ivRandomConnectHeadSelf are found but rvList is not, id is R.id.r3, and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
