/*
 * Wraps an inflated layout with a LinearLayout root, exposed as getRoot and as the public field
 * vTop, which point at the same view. inflate builds the view, and bind checks and casts it.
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

public final class ViewTopTransparentHalfWBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vTop;

  private ViewTopTransparentHalfWBinding(@NonNull LinearLayout rootView,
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
  public static ViewTopTransparentHalfWBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result has no parent and no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTransparentHalfWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call; when attachToParent is true, addView attaches the new root
    // before bind wraps it.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTransparentHalfWBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    LinearLayout vTop = (LinearLayout) rootView;

    return new ViewTopTransparentHalfWBinding((LinearLayout) rootView, vTop);
  }
}
