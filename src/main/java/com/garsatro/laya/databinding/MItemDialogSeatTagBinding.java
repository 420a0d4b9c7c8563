/*
 * Binds a layout whose root is itself a TextView, so the root and tvTag refer to the same view.
 * inflate loads the layout and delegates to bind.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogSeatTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private MItemDialogSeatTagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogSeatTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogSeatTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogSeatTagBinding bind(@NonNull View rootView) {
    // No child lookup happens, so the only failure this method reports is a null root.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The root is cast to TextView for both fields instead of searching its children; a layout
    // with another root type throws ClassCastException here.
    TextView tvTag = (TextView) rootView;

    return new MItemDialogSeatTagBinding((TextView) rootView, tvTag);
  }
}
