/*
 * Gives typed access to layout R.layout.n1: a ConstraintLayout root with the ImageView ivImage and
 * two included sections exposed as nested bindings, vHead and vUser. inflate creates the views and
 * passes the root to bind. bind finds each child by ID, wraps the two section roots in
 * MViewMsgHeadBinding and MViewMsgUserBinding, and builds the holder only when all three IDs are
 * found.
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

public final class MItemMsgExpressionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MViewMsgHeadBinding vHead;

  @NonNull
  public final MViewMsgUserBinding vUser;

  private MItemMsgExpressionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull MViewMsgHeadBinding vHead,
      @NonNull MViewMsgUserBinding vUser) {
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
  public static MItemMsgExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemMsgExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemMsgExpressionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Z0;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.U8;
      // Looked up as a plain View because only its nested binding is kept; the field holds that
      // binding rather than this view.
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so MViewMsgHeadBinding.bind runs
      // before vUser is looked up.
      MViewMsgHeadBinding binding_vHead = MViewMsgHeadBinding.bind(vHead);

      id = R.id.Id;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }
      MViewMsgUserBinding binding_vUser = MViewMsgUserBinding.bind(vUser);

      return new MItemMsgExpressionBinding((ConstraintLayout) rootView, ivImage, binding_vHead,
          binding_vUser);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null, e.g.
    // R.id.Id when vUser alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
