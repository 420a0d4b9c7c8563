/*
 * Wraps one inflated item layout and holds a cover image, a live image and one further child view.
 * inflate creates the views and hands the root to bind, which finds the three children by ID in
 * order and builds the binding only when all are present.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemProfileRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRoomCover;

    @NonNull
    public final ImageView ivRoomLive;

    @NonNull
    public final View vRoomMe;

    /**
     * Private, so instances come only from bind, where every argument has passed a null check.
     */
    private ItemProfileRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivRoomCover, @NonNull ImageView ivRoomLive,
            @NonNull View vRoomMe) {
        this.rootView = rootView;
        this.ivRoomCover = ivRoomCover;
        this.ivRoomLive = ivRoomLive;
        this.vRoomMe = vRoomMe;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that attaching happens only in the branch below, and only
        // when attachToParent is true; a null parent with true throws a NullPointerException.
        View root = inflater.inflate(R.layout.Z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileRoomBinding bind(@NonNull View rootView) {
        // id follows each lookup in turn, so when one returns null the error below names that
        // exact ID.
        int id;
        missingId: {
            id = R.id.R1;
            ImageView ivRoomCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRoomCover != null) {
                id = R.id.W1;
                ImageView ivRoomLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivRoomLive != null) {
                    id = R.id.mc;
                    // Unlike the two image lookups, this result is not cast, so a view of any
                    // class with ID R.id.mc passes; a non-ImageView under R.id.R1 or R.id.W1
                    // throws ClassCastException instead.
                    View vRoomMe = ViewBindings.findChildViewById(rootView, id);
                    if (vRoomMe != null) {
                        return new ItemProfileRoomBinding((ConstraintLayout) rootView, ivRoomCover, ivRoomLive, vRoomMe);
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, after some lookup returned null.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
