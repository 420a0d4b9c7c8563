/*
 * Wraps one inflated item layout and keeps typed references to its six child views, so callers
 * reach them without repeated lookups. Both inflate methods end in bind, and callers can also pass
 * an already inflated root to bind directly. bind looks up each required child by ID in a fixed
 * order and builds the binding only when all six are found; otherwise it reports the first missing
 * ID through BindingErrors. The constructor is private and reached only from bind after every null
 * check, so each field of an instance refers to a found view.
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

public final class ItemProfileGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvGiftCount;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final View vHeadBg;

    private ItemProfileGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGift,
            @NonNull ImageView ivHead, @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName,
            @NonNull TextView tvGiftPrice, @NonNull View vHeadBg) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.ivHead = ivHead;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.vHeadBg = vHeadBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach set to false so the root still gets layout params from
        // the parent, while attaching stays with the branch below; when attachToParent is true,
        // parent must not be null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.T, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileGiftBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so a failed check leaves the missing view's ID
        // here; for example, if ivGift and ivHead are found but tvGiftCount is not, id is still
        // R.id.P4 when control leaves the block.
        int id;
        missingId: {
            id = R.id.D0;
            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift != null) {
                id = R.id.N0;
                ImageView ivHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivHead != null) {
                    id = R.id.P4;
                    TextView tvGiftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvGiftCount != null) {
                        id = R.id.R4;
                        TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvGiftName != null) {
                            id = R.id.V4;
                            TextView tvGiftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvGiftPrice != null) {
                                id = R.id.V8;
                                View vHeadBg = ViewBindings.findChildViewById(rootView, id);
                                if (vHeadBg != null) {
                                    // The root cast throws ClassCastException if the layout's root
                                    // is not a ConstraintLayout.
                                    return new ItemProfileGiftBinding((ConstraintLayout) rootView, ivGift, ivHead, tvGiftCount, tvGiftName, tvGiftPrice, vHeadBg);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
