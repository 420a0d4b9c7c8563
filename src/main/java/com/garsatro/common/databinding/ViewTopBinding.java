/*
 * Wraps an inflated layout whose root is a LinearLayout, exposing that one view as both getRoot
 * and the public field vTop; both inflate overloads end in bind.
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

public final class ViewTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vTop;

  private ViewTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vTop) {
    this.rootView = rootView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attach false lets the parent supply layout params; the
    // view is attached separately by addView, and only when asked.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // vTop and the root are one object, and a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout vTop = (LinearLayout) rootView;

    return new ViewTopBinding((LinearLayout) rootView, vTop);
  }
}
