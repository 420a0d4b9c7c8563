/*
 * Gives typed access to layout R.layout.p1: a ConstraintLayout root with the ImageView ivImage and
 * two included sections kept as nested bindings, vHead and vUser. inflate creates the views and
 * passes the root to bind. bind checks ivImage, vHead and vUser by ID in that order, turns each
 * section root into its binding, and returns the holder only if all are found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemMsgImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MViewMsgHeadBinding vHead;

  @NonNull
  public final MViewMsgUserBinding vUser;

  private MItemMsgImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull MViewMsgHeadBinding vHead, @NonNull MViewMsgUserBinding vUser) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.vHead = vHead;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemMsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p1, parent, false);
    // attachToParent true needs a non-null parent. The one-argument inflate passes null and false,
    // so it never adds the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemMsgImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Z0;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.U8;
      // A missing section stops here before its binding is made. With ivImage found and this
      // lookup null, id is R.id.U8 and the message names that ID.
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      MViewMsgHeadBinding binding_vHead = MViewMsgHeadBinding.bind(vHead);

      id = R.id.Id;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }
      MViewMsgUserBinding binding_vUser = MViewMsgUserBinding.bind(vUser);

      // Both the root field and getRoot rely on this cast, which throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new MItemMsgImageBinding((ConstraintLayout) rootView, ivImage, binding_vHead,
          binding_vUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
