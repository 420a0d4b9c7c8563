/*
 * Binds the small empty-search layout, whose root must be a ConstraintLayout holding a required
 * image and text. Besides its own inflate overloads, it is reused by the two PK invite dialog
 * bindings. They pass the view they found for their included layout straight to bind, so this
 * class's checks run as part of theirs.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewDialogRoomPkSearchEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSearchEmpty;

    @NonNull
    public final TextView tvSearchEmpty;

    private MViewDialogRoomPkSearchEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSearchEmpty, @NonNull TextView tvSearchEmpty) {
        this.rootView = rootView;
        this.ivSearchEmpty = ivSearchEmpty;
        this.tvSearchEmpty = tvSearchEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MViewDialogRoomPkSearchEmptyBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MViewDialogRoomPkSearchEmptyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent can supply layout params. The root
        // is added only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.L1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MViewDialogRoomPkSearchEmptyBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error report below.
        int id;
        missingId: {
            // The image is checked before the text, so when both are absent R.id.X1 is the id
            // reported.
            id = R.id.X1;
            ImageView ivSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchEmpty == null) {
                break missingId;
            }

            id = R.id.r6;
            TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            return new MViewDialogRoomPkSearchEmptyBinding((ConstraintLayout) rootView,
                    ivSearchEmpty, tvSearchEmpty);
        }
        // Resolves the id left from the failed lookup to its resource name for the message. Null
        // is returned once the report call comes back.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
