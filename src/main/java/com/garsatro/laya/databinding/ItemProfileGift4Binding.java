/*
 * Gives typed access to the FrameLayout root of its layout only, since no child views are bound.
 * Each inflate call ends in bind, which checks that the given view is not null and then casts it
 * to FrameLayout.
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

public final class ItemProfileGift4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProfileGift4Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGift4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGift4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params; addView attaches the root only
    // when the flag asks for it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGift4Binding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors using the parameter name, and the method
    // returns null.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
    return new ItemProfileGift4Binding((FrameLayout) rootView);
  }
}
