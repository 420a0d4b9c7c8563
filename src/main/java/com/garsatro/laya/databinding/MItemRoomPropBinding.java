/*
 * Wraps an inflated item layout that holds an ImageView and a countdown TextView inside a
 * FrameLayout, so callers reach both views through fields instead of repeated lookups. Both
 * inflate overloads load the layout and end in bind, and bind can also wrap a root view that was
 * inflated elsewhere.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemRoomPropBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivProp;
    @NonNull
    public final TextView tvCountdown;

    private MItemRoomPropBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProp, @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.ivProp = ivProp;
        this.tvCountdown = tvCountdown;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MItemRoomPropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MItemRoomPropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root with the
        // parent's layout params. Attaching happens only through addView below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.A1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MItemRoomPropBinding bind(@NonNull View rootView) {
        // i holds the id of the latest lookup. If ivProp is found but tvCountdown is not, i is
        // R.id.v4 and the message names that id.
        int i = R.id.I1;
        ImageView ivProp = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivProp != null) {
            i = R.id.v4;
            TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvCountdown != null) {
                return new MItemRoomPropBinding((FrameLayout) rootView, ivProp, tvCountdown);
            }
        }
        BindingErrors.missingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }
}
