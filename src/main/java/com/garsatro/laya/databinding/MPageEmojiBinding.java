/*
 * Binds a layout whose root is itself a GridView, so the binding holds no child views and bind
 * only casts the root.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MPageEmojiBinding implements ViewBinding {
    @NonNull
    private final GridView rootView;

    private MPageEmojiBinding(@NonNull GridView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public GridView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MPageEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPageEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent's layout params but without attaching. addView attaches on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.D1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPageEmojiBinding bind(@NonNull View rootView) {
        // Unlike the other bindings here, this checks only that rootView is non-null. A non-null
        // root of any class other than GridView fails at the cast instead of reaching the
        // missing-view report.
        if (rootView != null) {
            return new MPageEmojiBinding((GridView) rootView);
        }
        BindingErrors.missingView("rootView");
        return null;
    }
}
