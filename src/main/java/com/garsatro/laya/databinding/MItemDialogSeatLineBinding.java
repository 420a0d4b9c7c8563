/*
 * Binds a layout that exposes no child views, so the binding carries only its root, typed as a
 * plain View. inflate loads the layout and passes its root to bind.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogSeatLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MItemDialogSeatLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogSeatLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogSeatLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogSeatLineBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail here, so only a null root is reported; the NonNull annotation
    // alone does not stop a null at run time.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new MItemDialogSeatLineBinding(rootView);
  }
}
