/*
 * Wraps a single-TextView layout from R.layout.l0. The root and tvTitle are the same TextView, so
 * neither inflate nor bind searches for children.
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

public final class ItemSearchSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchSectionBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionBinding bind(@NonNull View rootView) {
    // The null check replaces the id checks the other bindings make; fail receives the parameter
    // name.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The title is cast rather than looked up because it is the root, so any root that is not a
    // TextView throws ClassCastException.
    TextView tvTitle = (TextView)rootView;

    return new ItemSearchSectionBinding((TextView) rootView, tvTitle);
  }
}
