/*
 * Wraps one inflated item layout whose root is a LinearLayout, holding six FrameLayout slots and
 * two LinearLayout rows. inflate creates the views and passes the root to bind, which looks up all
 * eight children by ID in a fixed order, slots first and rows last. The binding is built only when
 * all eight are found; the first missing one is reported through BindingErrors, and no later
 * lookups run.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemRadioLiveBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, unlike the other bindings here, so bind casts the root to
     * LinearLayout and getRoot returns that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout vRoom1;

    @NonNull
    public final FrameLayout vRoom2;

    @NonNull
    public final FrameLayout vRoom3;

    @NonNull
    public final FrameLayout vRoom4;

    @NonNull
    public final FrameLayout vRoom5;

    @NonNull
    public final FrameLayout vRoom6;

    @NonNull
    public final LinearLayout vRow1;

    @NonNull
    public final LinearLayout vRow2;

    private ItemRadioLiveBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vRoom1,
            @NonNull FrameLayout vRoom2, @NonNull FrameLayout vRoom3, @NonNull FrameLayout vRoom4,
            @NonNull FrameLayout vRoom5, @NonNull FrameLayout vRoom6, @NonNull LinearLayout vRow1,
            @NonNull LinearLayout vRow2) {
        this.rootView = rootView;
        this.vRoom1 = vRoom1;
        this.vRoom2 = vRoom2;
        this.vRoom3 = vRoom3;
        this.vRoom4 = vRoom4;
        this.vRoom5 = vRoom5;
        this.vRoom6 = vRoom6;
        this.vRow1 = vRow1;
        this.vRow2 = vRow2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent, so the root is left detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens in the branch below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.b0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioLiveBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress; for example, if vRoom1 to vRoom3 are found but
        // vRoom4 is not, id holds R.id.cc when control reaches the failure.
        int id;
        missingId: {
            id = R.id.Zb;
            // Each slot is cast to FrameLayout, so a view of another class under the same ID
            // throws ClassCastException rather than reaching the missing-view report.
            FrameLayout vRoom1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (vRoom1 != null) {
                id = R.id.ac;
                FrameLayout vRoom2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (vRoom2 != null) {
                    id = R.id.bc;
                    FrameLayout vRoom3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (vRoom3 != null) {
                        id = R.id.cc;
                        FrameLayout vRoom4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (vRoom4 != null) {
                            id = R.id.dc;
                            FrameLayout vRoom5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (vRoom5 != null) {
                                id = R.id.ec;
                                FrameLayout vRoom6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (vRoom6 != null) {
                                    id = R.id.uc;
                                    // The rows are looked up after all six slots, so a missing row
                                    // is reported only when every slot exists.
                                    LinearLayout vRow1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (vRow1 != null) {
                                        id = R.id.vc;
                                        LinearLayout vRow2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (vRow2 != null) {
                                            // Only the fully nested success path returns; any null
                                            // result falls through to the break below.
                                            return new ItemRadioLiveBinding((LinearLayout) rootView, vRoom1, vRoom2, vRoom3, vRoom4, vRoom5, vRoom6, vRow1, vRow2);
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
        // getResourceName gives the package:type/entry name of the ID left in id.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
