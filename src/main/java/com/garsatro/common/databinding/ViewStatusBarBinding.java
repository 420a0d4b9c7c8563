/*
 * Binds R.layout.L, whose root is a single View exposed both as the root and as vStatusBar.
 * inflate passes the inflated root to bind, which has no child lookups and only checks the root
 * for null.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class ViewStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vStatusBar;

  private ViewStatusBarBinding(@NonNull View rootView, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; attachToParent true adds it to the parent afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusBarBinding bind(@NonNull View rootView) {
    // A null rootView is reported to BindingErrors.fail with the parameter name instead of
    // producing a binding.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // There is no id lookup: the status bar view is the root, so both fields refer to the same
    // object.
    View vStatusBar = rootView;

    return new ViewStatusBarBinding(rootView, vStatusBar);
  }
}
