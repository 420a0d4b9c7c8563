/*
 * Wraps one inflated item layout and holds its cover image, duration text and name text. Both
 * inflate methods end in bind, which finds the three children in order and builds the binding only
 * when all are present; otherwise the first missing ID is reported.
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

public final class ItemRadioPlaylistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    private ItemRadioPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull TextView tvDuration, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflate call; the branch below adds the root only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioPlaylistBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure message names the view that was not found, for
        // example R.id.B4 when only the duration text is missing.
        int id;
        missingId: {
            // R.id.t0 and R.id.D5 are the same cover and name IDs used by other bindings here; the
            // lookups search only below this root.
            id = R.id.t0;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover != null) {
                id = R.id.B4;
                TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvDuration != null) {
                    id = R.id.D5;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        // The root cast needs a ConstraintLayout root; all three children have
                        // passed their null checks by this point.
                        return new ItemRadioPlaylistBinding((ConstraintLayout) rootView, ivCover, tvDuration, tvName);
                    }
                }
            }
            break missingId;
        }
        // Reached only when one of the three lookups returned null.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
