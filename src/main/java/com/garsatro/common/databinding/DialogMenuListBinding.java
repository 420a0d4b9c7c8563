/*
 * Binds the layout R.layout.m, whose LinearLayout root has no child views that need a lookup. bind
 * only wraps the root and exposes it both through getRoot and as vParent.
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

public final class DialogMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vParent;

  private DialogMenuListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vParent) {
    this.rootView = rootView;
    this.vParent = vParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuListBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case reported, using the message
    // rootView.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }
    // vParent and rootView end up as the same LinearLayout instance, and a root of any other type
    // throws ClassCastException.
    LinearLayout vParent = (LinearLayout) rootView;

    return new DialogMenuListBinding((LinearLayout) rootView, vParent);
  }
}
