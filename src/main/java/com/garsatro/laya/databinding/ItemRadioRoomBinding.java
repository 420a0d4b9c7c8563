/*
 * Wraps one inflated item layout and holds a cover image, four texts and one further child view.
 * inflate creates the views and hands the root to bind, which looks up the six children by ID in
 * order and builds the binding only when all are found. If any lookup returns null, the later ones
 * are skipped and the missing ID is reported through BindingErrors.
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

public final class ItemRadioRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvHeat;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOwner;

    @NonNull
    public final TextView tvTag;

    /**
     * Stored as a plain View; bind does not cast it, so any view class with ID R.id.l8 is
     * accepted.
     */
    @NonNull
    public final View vCoverMask;

    private ItemRadioRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull TextView tvHeat, @NonNull TextView tvName, @NonNull TextView tvOwner,
            @NonNull TextView tvTag, @NonNull View vCoverMask) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvHeat = tvHeat;
        this.tvName = tvName;
        this.tvOwner = tvOwner;
        this.tvTag = tvTag;
        this.vCoverMask = vCoverMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the call; the root is added only in the branch below, and only when
        // attachToParent is true with a non-null parent.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioRoomBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so a missing view is reported by its own ID; if
        // everything up to the tag text is found and R.id.l8 is missing, that ID reaches the
        // message.
        int id;
        missingId: {
            // The cover and name IDs, R.id.t0 and R.id.D5, match those in the other radio item
            // bindings; each lookup searches only below this root.
            id = R.id.t0;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover != null) {
                id = R.id.Z4;
                TextView tvHeat = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvHeat != null) {
                    id = R.id.D5;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        id = R.id.K5;
                        TextView tvOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvOwner != null) {
                            id = R.id.I6;
                            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTag != null) {
                                id = R.id.l8;
                                View vCoverMask = ViewBindings.findChildViewById(rootView, id);
                                if (vCoverMask != null) {
                                    // The root cast requires the layout's root to be a
                                    // ConstraintLayout or it throws ClassCastException.
                                    return new ItemRadioRoomBinding((ConstraintLayout) rootView, ivCover, tvHeat, tvName, tvOwner, tvTag, vCoverMask);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only after the break, when one of the six lookups returned null.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
