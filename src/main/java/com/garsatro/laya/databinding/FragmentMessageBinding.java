/*
 * Gathers the views of layout R.layout.H into one object, so callers reach them through typed
 * final fields instead of repeated ID lookups. Both inflate overloads end in bind, and bind can
 * also be called on a root inflated elsewhere. bind resolves five required IDs in a fixed order
 * and builds an instance only when every one is found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout vPermissionsTip;

  @NonNull
  public final View vPermissionsTipClose;

  @NonNull
  public final ConstraintLayout vTop;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout vPermissionsTip, @NonNull View vPermissionsTipClose,
      @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.container = container;
    this.ivTitle = ivTitle;
    this.vPermissionsTip = vPermissionsTip;
    this.vPermissionsTipClose = vPermissionsTipClose;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on purpose, because with true LayoutInflater returns the parent rather
    // than the inflated root, and bind would then get the wrong view. Attaching happens by hand
    // below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. If R.id.e resolves but R.id.t2 does not,
    // the break leaves id at R.id.t2, and R.id.ab onward are never searched.
    missingId: {
      id = R.id.e;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.t2;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ab;
      ConstraintLayout vPermissionsTip = ViewBindings.findChildViewById(rootView, id);
      if (vPermissionsTip == null) {
        break missingId;
      }

      id = R.id.bb;
      View vPermissionsTipClose = ViewBindings.findChildViewById(rootView, id);
      if (vPermissionsTipClose == null) {
        break missingId;
      }

      id = R.id.Ad;
      ConstraintLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new FragmentMessageBinding((ConstraintLayout) rootView, container, ivTitle,
          vPermissionsTip, vPermissionsTipClose, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
