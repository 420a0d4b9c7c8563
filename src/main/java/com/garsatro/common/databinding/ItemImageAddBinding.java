/*
 * Wraps the FrameLayout root of an item layout that exposes no child views, so binding needs no id
 * lookups. inflate creates the root and attaches it on request, and bind only checks for null
 * before wrapping.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class ItemImageAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemImageAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAddBinding bind(@NonNull View rootView) {
    // With no children to find, a null rootView is the only failure bind detects. It is reported
    // with the text rootView, and null is returned.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Any root that is not a FrameLayout fails this cast with ClassCastException.
    return new ItemImageAddBinding((FrameLayout) rootView);
  }
}
