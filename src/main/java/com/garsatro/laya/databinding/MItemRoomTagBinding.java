/*
 * Binds a small LinearLayout item that holds a single tag TextView. inflate loads the layout and
 * defers to bind, which checks for the text view and wraps the root.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemRoomTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTag;

    private MItemRoomTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MItemRoomTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MItemRoomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching is done by
        // addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.C1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MItemRoomTagBinding bind(@NonNull View rootView) {
        // This is the only lookup. findChildViewById searches below rootView, so a root that is
        // itself the view with id I6 does not match, and the name of I6 is reported.
        int i = R.id.I6;
        TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (tvTag != null) {
            return new MItemRoomTagBinding((LinearLayout) rootView, tvTag);
        }
        BindingErrors.missingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }
}
