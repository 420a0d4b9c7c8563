/*
 * Wraps a layout whose root is a FrameLayout and exposes no child views, so the holder only
 * carries the root. inflate builds the view and calls bind, which checks the root for null and
 * then casts it.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemProfileGift1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProfileGift1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGift1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGift1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGift1Binding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors with the parameter name rootView, and the
    // method then returns null.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // rootView must be a FrameLayout; the cast throws ClassCastException for any other view type.
    return new ItemProfileGift1Binding((FrameLayout) rootView);
  }
}
