/*
 * Gives typed access to an inflated layout: the root LinearLayout is stored once as the private
 * root and once as the public vTop, and every construction path, inflation included, passes
 * through bind.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class ViewTopTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vTop;

  private ViewTopTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vTop) {
    this.rootView = rootView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only so its layout params apply; the view joins the parent later by
    // addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTransparentBinding bind(@NonNull View rootView) {
    // A null view goes to BindingErrors.fail with the label rootView, and bind then returns null.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    LinearLayout vTop = (LinearLayout) rootView;

    return new ViewTopTransparentBinding((LinearLayout) rootView, vTop);
  }
}
