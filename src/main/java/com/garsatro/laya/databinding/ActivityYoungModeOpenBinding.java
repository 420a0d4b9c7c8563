/*
 * Binds a view tree whose root is a RootLinearLayout to two TextView children, tvContent and
 * vConfirm. Both inflate overloads go through bind. bind requires both children and otherwise
 * reports the first missing id by its resource name.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityYoungModeOpenBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView vConfirm;

  private ActivityYoungModeOpenBinding(@NonNull RootLinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoungModeOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoungModeOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams from parent
    // when parent is non-null. The attach itself is left to the addView below.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoungModeOpenBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // DialogVersionUpdateBinding uses the same R.id.r4 constant for its tvContent, and
      // DialogYoungModeBinding uses the same R.id.a8 below for its vConfirm. Both bindings
      // therefore depend on these id constants.
      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.a8;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      return new ActivityYoungModeOpenBinding((RootLinearLayout) rootView, tvContent, vConfirm);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
