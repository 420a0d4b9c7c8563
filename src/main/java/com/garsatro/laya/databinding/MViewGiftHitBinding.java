/*
 * Binds a gift-hit layout holding an image, a text view and a CountdownCircleView under a
 * ConstraintLayout root. inflate funnels into bind, which checks the three children by id in that
 * order. It returns the binding only when each of them is found.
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

import com.garsatro.common.view.CountdownCircleView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewGiftHitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGiftHit;

    @NonNull
    public final TextView tvGiftHit;

    /**
     * Refers to the root view itself rather than a child, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout vGiftHitBody;

    @NonNull
    public final CountdownCircleView vGiftHitProgress;

    private MViewGiftHitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGiftHit,
            @NonNull TextView tvGiftHit, @NonNull ConstraintLayout vGiftHitBody,
            @NonNull CountdownCircleView vGiftHitProgress) {
        this.rootView = rootView;
        this.ivGiftHit = ivGiftHit;
        this.tvGiftHit = tvGiftHit;
        this.vGiftHitBody = vGiftHitBody;
        this.vGiftHitProgress = vGiftHitProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MViewGiftHitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MViewGiftHitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent for layout params but leaves attachment to the explicit addView
        // below. bind then runs on the root whether or not it was attached.
        View root = inflater.inflate(R.layout.M1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MViewGiftHitBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error report below.
        int id;
        missingId: {
            id = R.id.E0;
            ImageView ivGiftHit = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftHit == null) {
                break missingId;
            }

            id = R.id.Q4;
            TextView tvGiftHit = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftHit == null) {
                break missingId;
            }

            // There is no lookup or null check here: the body is the root cast to
            // ConstraintLayout. A root of another type fails with a ClassCastException instead of
            // a reported id.
            ConstraintLayout vGiftHitBody = (ConstraintLayout) rootView;

            id = R.id.L8;
            CountdownCircleView vGiftHitProgress = ViewBindings.findChildViewById(rootView, id);
            if (vGiftHitProgress == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootView and once as vGiftHitBody.
            return new MViewGiftHitBinding((ConstraintLayout) rootView, ivGiftHit, tvGiftHit,
                    vGiftHitBody, vGiftHitProgress);
        }
        // If the text view is not found, id is R.id.Q4 and that name is reported. The body step
        // between the checks never changes id.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
