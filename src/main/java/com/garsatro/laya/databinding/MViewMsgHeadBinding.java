/*
 * Binds a message head layout: a ConstraintLayout root holding a required ImageView and an
 * ImageSvgaView frame. Both inflate overloads end in bind, which finds the image and then the
 * frame by id. It builds the binding only when both exist; otherwise it reports the first id not
 * found.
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

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewMsgHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageSvgaView vHeadFrame;

    private MViewMsgHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
            @NonNull ImageSvgaView vHeadFrame) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.vHeadFrame = vHeadFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MViewMsgHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MViewMsgHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attachment happens through
        // addView when requested, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.N1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MViewMsgHeadBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error report below.
        int id;
        missingId: {
            id = R.id.N0;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.W8;
            // The generic lookup is assigned to ImageSvgaView. A view with this id but of another
            // type therefore throws a ClassCastException here rather than being reported as not
            // found.
            ImageSvgaView vHeadFrame = ViewBindings.findChildViewById(rootView, id);
            if (vHeadFrame == null) {
                break missingId;
            }

            return new MViewMsgHeadBinding((ConstraintLayout) rootView, ivHead, vHeadFrame);
        }
        // Reached only after a break. For example, with ivHead present and vHeadFrame absent, id
        // is R.id.W8 and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
