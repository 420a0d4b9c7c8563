/*
 * Binds a dialog layout that pairs a search field and result list with a random-PK area and a PK
 * time row made of a label, a value and an arrow. The layout also holds two head background views,
 * an included empty-search layout and a submit text view. inflate always funnels into bind, which
 * walks thirteen required children in a fixed order, keeps the id under test in a local and
 * constructs the binding only when all are present. The included empty-search view is wrapped by
 * MViewDialogRoomPkSearchEmptyBinding.bind, which applies the same checks to its own children.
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

public final class MViewDialogRoomPkInvitePkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivPkTimeArrow;

    @NonNull
    public final ImageView ivRandomConnectHeadSelf;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvPkTimeLabel;

    @NonNull
    public final TextView tvPkTimeValue;

    /**
     * Looked up separately from tvPkTimeLabel, tvPkTimeValue and ivPkTimeArrow. bind does not
     * check that those three sit inside it, only that each exists somewhere under the root.
     */
    @NonNull
    public final ConstraintLayout vPkTime;

    @NonNull
    public final View vRandomConnectHeadOtherBg;

    @NonNull
    public final View vRandomConnectHeadSelfBg;

    @NonNull
    public final ConstraintLayout vRandomPk;

    @NonNull
    public final TextView vRandomPkBtn;

    /**
     * Nested binding for the included empty-search layout, created from the view found under
     * R.id.xc rather than inflated.
     */
    @NonNull
    public final MViewDialogRoomPkSearchEmptyBinding vSearchEmpty;

    @NonNull
    public final TextView vSubmit;

    private MViewDialogRoomPkInvitePkBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivPkTimeArrow,
            @NonNull ImageView ivRandomConnectHeadSelf, @NonNull RecyclerView rvList,
            @NonNull TextView tvPkTimeLabel, @NonNull TextView tvPkTimeValue,
            @NonNull ConstraintLayout vPkTime, @NonNull View vRandomConnectHeadOtherBg,
            @NonNull View vRandomConnectHeadSelfBg, @NonNull ConstraintLayout vRandomPk,
            @NonNull TextView vRandomPkBtn,
            @NonNull MViewDialogRoomPkSearchEmptyBinding vSearchEmpty, @NonNull TextView vSubmit) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivPkTimeArrow = ivPkTimeArrow;
        this.ivRandomConnectHeadSelf = ivRandomConnectHeadSelf;
        this.rvList = rvList;
        this.tvPkTimeLabel = tvPkTimeLabel;
        this.tvPkTimeValue = tvPkTimeValue;
        this.vPkTime = vPkTime;
        this.vRandomConnectHeadOtherBg = vRandomConnectHeadOtherBg;
        this.vRandomConnectHeadSelfBg = vRandomConnectHeadSelfBg;
        this.vRandomPk = vRandomPk;
        this.vRandomPkBtn = vRandomPkBtn;
        this.vSearchEmpty = vSearchEmpty;
        this.vSubmit = vSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MViewDialogRoomPkInvitePkBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's own layout attributes have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MViewDialogRoomPkInvitePkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets parent build layout params for the root
        // without adding it. The explicit addView attaches it afterwards, and bind sees the same
        // root either way.
        View root = inflater.inflate(R.layout.K1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MViewDialogRoomPkInvitePkBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error report below.
        int id;
        missingId: {
            // The search field, list, head backgrounds, empty-search include and submit view use
            // the same id names as the connect dialog binding.
            id = R.id.u;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            // The arrow is checked second here, so a layout missing both it and
            // ivRandomConnectHeadSelf reports the arrow's id.
            id = R.id.B1;
            ImageView ivPkTimeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPkTimeArrow == null) {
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

            id = R.id.P5;
            TextView tvPkTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPkTimeLabel == null) {
                break missingId;
            }

            id = R.id.Q5;
            TextView tvPkTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPkTimeValue == null) {
                break missingId;
            }

            id = R.id.sb;
            ConstraintLayout vPkTime = ViewBindings.findChildViewById(rootView, id);
            if (vPkTime == null) {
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

            id = R.id.Pb;
            ConstraintLayout vRandomPk = ViewBindings.findChildViewById(rootView, id);
            if (vRandomPk == null) {
                break missingId;
            }

            id = R.id.Qb;
            TextView vRandomPkBtn = ViewBindings.findChildViewById(rootView, id);
            if (vRandomPkBtn == null) {
                break missingId;
            }

            id = R.id.xc;
            View vSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vSearchEmpty == null) {
                break missingId;
            }
            // Lookups run strictly in order, so any failure inside this nested bind is reported
            // before vSubmit is checked.
            MViewDialogRoomPkSearchEmptyBinding binding_vSearchEmpty = MViewDialogRoomPkSearchEmptyBinding.bind(vSearchEmpty);

            id = R.id.gd;
            TextView vSubmit = ViewBindings.findChildViewById(rootView, id);
            if (vSubmit == null) {
                break missingId;
            }

            // Reaching here means all thirteen lookups returned non-null. The root cast then
            // requires a ConstraintLayout.
            return new MViewDialogRoomPkInvitePkBinding((ConstraintLayout) rootView, etSearch,
                    ivPkTimeArrow, ivRandomConnectHeadSelf, rvList, tvPkTimeLabel, tvPkTimeValue,
                    vPkTime, vRandomConnectHeadOtherBg, vRandomConnectHeadSelfBg, vRandomPk,
                    vRandomPkBtn, binding_vSearchEmpty, vSubmit);
        }
        // Because id is reassigned right before each lookup, it names the first child not found.
        // For example, with vRandomPk present and vRandomPkBtn absent, id is R.id.Qb and that
        // resource name is reported. After the report, null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
