/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes typed references to its
 * image view and two FontTextView children. Every inflate call ends in bind, and bind can also be
 * handed an existing view directly. bind looks the children up in a fixed order and builds the
 * holder only when all three are found, so the public fields are never null and are never
 * reassigned.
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

import com.garsatro.common.view.tv.FontTextView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemGoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvPrice;

  private ItemGoldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGold,
      @NonNull FontTextView tvName, @NonNull FontTextView tvPrice) {
    this.rootView = rootView;
    this.ivGold = ivGold;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView below, so the returned root is the layout root itself. attachToParent set to
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, when the block is left early, it still holds the
      // first ID that could not be found.
      id = R.id.L0;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.D5;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.X5;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new ItemGoldBinding((ConstraintLayout) rootView, ivGold, tvName, tvPrice);
    }
    // Only reached through a break. For example, if the tvName lookup fails, id is R.id.D5 and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
