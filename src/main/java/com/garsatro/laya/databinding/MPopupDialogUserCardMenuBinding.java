/*
 * Binds a popup menu layout: a LinearLayout root with five TextView entries and two separator
 * views typed as plain View. bind resolves the seven views in a fixed order and constructs the
 * binding only if all of them exist; otherwise it reports the first id not found. The two inflate
 * overloads load the layout and then go through bind.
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

public final class MPopupDialogUserCardMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvMenuAdmin;
    @NonNull
    public final TextView tvMenuBlock;
    @NonNull
    public final TextView tvMenuInviteSeat;
    /**
     * Both line fields are typed as View, so bind does no cast for them and a view of any class
     * under those ids is accepted.
     */
    @NonNull
    public final View vMenuAdminLine;
    /**
     * bind casts vMenuBan and vMenuKick to TextView, as it does the tv fields, so those ids must
     * resolve to text views or binding fails with a ClassCastException.
     */
    @NonNull
    public final TextView vMenuBan;
    @NonNull
    public final View vMenuInviteSeatLine;
    @NonNull
    public final TextView vMenuKick;

    /**
     * Private, so every instance comes from bind after all seven lookups have succeeded.
     */
    private MPopupDialogUserCardMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMenuAdmin, @NonNull TextView tvMenuBlock, @NonNull TextView tvMenuInviteSeat, @NonNull View vMenuAdminLine, @NonNull TextView vMenuBan, @NonNull View vMenuInviteSeatLine, @NonNull TextView vMenuKick) {
        this.rootView = rootView;
        this.tvMenuAdmin = tvMenuAdmin;
        this.tvMenuBlock = tvMenuBlock;
        this.tvMenuInviteSeat = tvMenuInviteSeat;
        this.vMenuAdminLine = vMenuAdminLine;
        this.vMenuBan = vMenuBan;
        this.vMenuInviteSeatLine = vMenuInviteSeatLine;
        this.vMenuKick = vMenuKick;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MPopupDialogUserCardMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPopupDialogUserCardMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params for the inflated root. Attaching is left to
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.E1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPopupDialogUserCardMenuBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, and the nested checks stop at the first null. If the
        // three tv lookups succeed and U9 is missing, i is R.id.U9 when control falls through to
        // the report, and the four later views are never searched.
        int i = R.id.v5;
        TextView tvMenuAdmin = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (tvMenuAdmin != null) {
            i = R.id.w5;
            TextView tvMenuBlock = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvMenuBlock != null) {
                i = R.id.y5;
                TextView tvMenuInviteSeat = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvMenuInviteSeat != null) {
                    i = R.id.U9;
                    View vMenuAdminLine = ViewBindings.findChildViewById(rootView, i);
                    if (vMenuAdminLine != null) {
                        i = R.id.V9;
                        TextView vMenuBan = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (vMenuBan != null) {
                            i = R.id.Y9;
                            View vMenuInviteSeatLine = ViewBindings.findChildViewById(rootView, i);
                            if (vMenuInviteSeatLine != null) {
                                i = R.id.Z9;
                                TextView vMenuKick = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (vMenuKick != null) {
                                    // The root must itself be a LinearLayout. Any other class
                                    // fails at this cast even after every child lookup has
                                    // succeeded.
                                    return new MPopupDialogUserCardMenuBinding((LinearLayout) rootView, tvMenuAdmin, tvMenuBlock, tvMenuInviteSeat, vMenuAdminLine, vMenuBan, vMenuInviteSeatLine, vMenuKick);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. The id in i is converted to its resource name so the
        // message names the missing menu view.
        BindingErrors.missingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }
}
