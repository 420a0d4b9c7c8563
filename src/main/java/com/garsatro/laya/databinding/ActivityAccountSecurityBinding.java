/*
 * Binds a layout with two FrameLayout children to typed fields. inflate builds the tree from
 * R.layout.b, and bind looks up vDelete and then vPwd by id. If either lookup fails, the id being
 * searched is turned into its resource name and reported through BindingErrors.reportMissingView,
 * and bind returns null.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final FrameLayout vDelete;

  @NonNull
  public final FrameLayout vPwd;

  private ActivityAccountSecurityBinding(@NonNull RootLinearLayout rootView,
      @NonNull FrameLayout vDelete, @NonNull FrameLayout vPwd) {
    this.rootView = rootView;
    this.vDelete = vDelete;
    this.vPwd = vPwd;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing lookup. If R.id.o8 is found but R.id.Hb is not, the
    // report names R.id.Hb.
    missingId: {
      id = R.id.o8;
      FrameLayout vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      id = R.id.Hb;
      FrameLayout vPwd = ViewBindings.findChildViewById(rootView, id);
      if (vPwd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RootLinearLayout.
      return new ActivityAccountSecurityBinding((RootLinearLayout) rootView, vDelete, vPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
