/*
 * Binds a view tree whose root is a LinearLayout to two TextView children, vCancel and vConfirm.
 * inflate produces a detached tree, attaches it only when attachToParent is true, and then calls
 * bind. bind requires both children and otherwise reports the first missing id by its resource
 * name.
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

public final class DialogYoungModeBinding implements ViewBinding {
  /**
   * This is the only binding among these whose root is a framework LinearLayout; getRoot returns
   * it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vConfirm;

  private DialogYoungModeBinding(@NonNull LinearLayout rootView, @NonNull TextView vCancel,
      @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYoungModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoungModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoungModeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // R.id.P7 is checked first. R.id.a8 below is the same constant ActivityYoungModeOpenBinding
      // uses for its vConfirm.
      id = R.id.P7;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.a8;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      return new DialogYoungModeBinding((LinearLayout) rootView, vCancel, vConfirm);
    }
    // Reached only through a break, so id holds whichever of R.id.P7 or R.id.a8 returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
