/*
 * Carries just the FrameLayout root of one layout and exposes no child fields. inflate creates the
 * view and hands it to bind. bind is the only creator of holders and rejects a null root before
 * casting.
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

public final class ItemProfileGift3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProfileGift3Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGift3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGift3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done through addView only when requested, so
    // a true flag requires a real parent.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGift3Binding bind(@NonNull View rootView) {
    // A null root goes to BindingErrors.fail with the parameter name, and the method then returns
    // null.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Any root that is not a FrameLayout throws ClassCastException at this cast.
    return new ItemProfileGift3Binding((FrameLayout) rootView);
  }
}
