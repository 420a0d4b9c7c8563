/*
 * Wraps one inflated item layout and holds its cover image, name text and play-count text. Either
 * inflate method creates the views and passes the root to bind; bind can also take an existing
 * root. bind finds the three children in order and either returns a fully populated binding or
 * reports the first ID it could not find.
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

public final class ItemRadioAlbumProgramBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlayCount;

    private ItemRadioAlbumProgramBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvPlayCount) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.tvPlayCount = tvPlayCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioAlbumProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioAlbumProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false lets the root take the parent's layout params
        // while this method decides on adding it.
        View root = inflater.inflate(R.layout.a0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioAlbumProgramBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, on failure, it still holds the ID that was not
        // found; if the cover and name are found but R.id.U5 is not, that is the ID reported.
        int id;
        missingId: {
            id = R.id.t0;
            // R.id.t0, R.id.D5 and R.id.U5 also appear in ItemRadioProgramBinding; each lookup
            // searches only below the given root, so the shared IDs do not clash.
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover != null) {
                id = R.id.D5;
                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    id = R.id.U5;
                    TextView tvPlayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvPlayCount != null) {
                        // The root must be a ConstraintLayout or this cast throws.
                        return new ItemRadioAlbumProgramBinding((ConstraintLayout) rootView, ivCover, tvName, tvPlayCount);
                    }
                }
            }
            break missingId;
        }
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
