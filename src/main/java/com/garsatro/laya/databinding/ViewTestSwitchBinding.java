/*
 * Binds R.layout.y2, a ConstraintLayout root holding six plain Views found by ID: vA, vB, vDown,
 * vLeft, vRight and vUp. bind looks them up in order, stops at the first missing one and reports
 * it through BindingErrors.fail. vTestSwitch needs no lookup because it is the root itself.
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

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ViewTestSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vA;

  @NonNull
  public final View vB;

  @NonNull
  public final View vDown;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  /**
   * The same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout vTestSwitch;

  @NonNull
  public final View vUp;

  private ViewTestSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull View vA,
      @NonNull View vB, @NonNull View vDown, @NonNull View vLeft, @NonNull View vRight,
      @NonNull ConstraintLayout vTestSwitch, @NonNull View vUp) {
    this.rootView = rootView;
    this.vA = vA;
    this.vB = vB;
    this.vDown = vDown;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vTestSwitch = vTestSwitch;
    this.vUp = vUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the y2 root, which is added to parent only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup so the error path can name it.
      id = R.id.a7;
      View vA = ViewBindings.findChildViewById(rootView, id);
      if (vA == null) {
        break missingId;
      }

      id = R.id.s7;
      View vB = ViewBindings.findChildViewById(rootView, id);
      if (vB == null) {
        break missingId;
      }

      id = R.id.s8;
      View vDown = ViewBindings.findChildViewById(rootView, id);
      if (vDown == null) {
        break missingId;
      }

      id = R.id.s9;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.Yb;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // No lookup and no break: the root is reused, so this step cannot fail, though the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vTestSwitch = (ConstraintLayout) rootView;

      // vUp is still looked up after the root alias; its ID replaces the previous one in id before
      // the check.
      id = R.id.Gd;
      View vUp = ViewBindings.findChildViewById(rootView, id);
      if (vUp == null) {
        break missingId;
      }

      return new ViewTestSwitchBinding((ConstraintLayout) rootView, vA, vB, vDown, vLeft, vRight,
          vTestSwitch, vUp);
    }
    // Only reached by a break from one of the six lookups.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
