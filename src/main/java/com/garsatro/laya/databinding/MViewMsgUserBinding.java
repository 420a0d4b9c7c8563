/*
 * Binds a message user row whose root is a LinearLayout rather than a ConstraintLayout, so getRoot
 * and the constructor take that type. It exposes a role image, a name text and a medal list inside
 * a horizontal scroll row. bind looks the four up by id in that order and builds the binding only
 * when all are found; otherwise it reports the first id not found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewMsgUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRole;

    @NonNull
    public final TextView tvName;

    /**
     * Looked up independently of vMedalRow; bind does not check that it lies inside the scroll
     * view.
     */
    @NonNull
    public final LinearLayout vMedalList;

    @NonNull
    public final HorizontalScrollView vMedalRow;

    private MViewMsgUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRole,
            @NonNull TextView tvName, @NonNull LinearLayout vMedalList,
            @NonNull HorizontalScrollView vMedalRow) {
        this.rootView = rootView;
        this.ivRole = ivRole;
        this.tvName = tvName;
        this.vMedalList = vMedalList;
        this.vMedalRow = vMedalRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MViewMsgUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MViewMsgUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root parent-based layout params.
        // addView then attaches it only on request.
        View root = inflater.inflate(R.layout.O1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MViewMsgUserBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error report below.
        int id;
        missingId: {
            id = R.id.P1;
            ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
            if (ivRole == null) {
                break missingId;
            }

            id = R.id.D5;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.O9;
            LinearLayout vMedalList = ViewBindings.findChildViewById(rootView, id);
            if (vMedalList == null) {
                break missingId;
            }

            id = R.id.Q9;
            HorizontalScrollView vMedalRow = ViewBindings.findChildViewById(rootView, id);
            if (vMedalRow == null) {
                break missingId;
            }

            // Casting the root to LinearLayout means this layout's top view must be a
            // LinearLayout, or a ClassCastException is thrown.
            return new MViewMsgUserBinding((LinearLayout) rootView, ivRole, tvName, vMedalList,
                    vMedalRow);
        }
        // If ivRole, tvName and vMedalList are found but vMedalRow is not, id is R.id.Q9 and that
        // resource name is reported. Null is returned afterwards.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
