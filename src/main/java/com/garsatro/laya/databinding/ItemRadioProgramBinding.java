/*
 * Wraps one inflated item layout and holds eight child views: four images, three texts and one
 * LinearLayout. inflate creates the views and passes the root to bind, which looks up each child
 * by ID in a fixed order: the four images, then the three texts, then the container. It builds the
 * binding only when all eight are found; the first missing ID is reported through BindingErrors,
 * and the later lookups are skipped.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemRadioProgramBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvAnchor;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlayCount;

    @NonNull
    public final LinearLayout vInfo;

    /**
     * Private and called only from bind, so every argument has been checked for null before it is
     * stored.
     */
    private ItemRadioProgramBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCover, @NonNull ImageView ivHead, @NonNull ImageView ivPlay,
            @NonNull ImageView ivTag, @NonNull TextView tvAnchor, @NonNull TextView tvName,
            @NonNull TextView tvPlayCount, @NonNull LinearLayout vInfo) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivHead = ivHead;
        this.ivPlay = ivPlay;
        this.ivTag = ivTag;
        this.tvAnchor = tvAnchor;
        this.tvName = tvName;
        this.tvPlayCount = tvPlayCount;
        this.vInfo = vInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.d0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioProgramBinding bind(@NonNull View rootView) {
        // Each assignment comes before its lookup, so when a check fails id still names that view;
        // for example, if the four images are found but R.id.X3 is not, the message names R.id.X3.
        int id;
        missingId: {
            // R.id.t0, R.id.N0, R.id.D5 and R.id.U5 are shared with other bindings here; since
            // each lookup is limited to this root, the same IDs in other layouts do not matter.
            id = R.id.t0;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover != null) {
                id = R.id.N0;
                ImageView ivHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivHead != null) {
                    id = R.id.C1;
                    ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivPlay != null) {
                        id = R.id.p2;
                        ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivTag != null) {
                            id = R.id.X3;
                            TextView tvAnchor = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAnchor != null) {
                                id = R.id.D5;
                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvName != null) {
                                    id = R.id.U5;
                                    TextView tvPlayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPlayCount != null) {
                                        id = R.id.m9;
                                        // The container is checked last, so it is reported missing
                                        // only when all seven earlier views exist; a view of
                                        // another class under this ID throws ClassCastException.
                                        LinearLayout vInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (vInfo != null) {
                                            // Returns only when all eight lookups succeed; the
                                            // root must be a ConstraintLayout for this cast.
                                            return new ItemRadioProgramBinding((ConstraintLayout) rootView, ivCover, ivHead, ivPlay, ivTag, tvAnchor, tvName, tvPlayCount, vInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message uses the resource entry name of the ID left in id.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
