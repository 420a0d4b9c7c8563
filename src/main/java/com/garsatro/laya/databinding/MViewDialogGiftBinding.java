/*
 * Wraps an inflated layout whose root must be a ConstraintLayout and exposes its one required
 * BaseVP child as the public field vp. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or call bind on a view they already hold. bind looks
 * the child up under the root and builds the binding only when it is found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewDialogGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseVP vp;

    private MViewDialogGiftBinding(@NonNull ConstraintLayout rootView, @NonNull BaseVP vp) {
        this.rootView = rootView;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MViewDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MViewDialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params for the
        // root. Attachment happens next and only on request, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.H1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MViewDialogGiftBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error report below.
        int id;
        missingId: {
            id = R.id.ae;
            BaseVP vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new MViewDialogGiftBinding((ConstraintLayout) rootView, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
