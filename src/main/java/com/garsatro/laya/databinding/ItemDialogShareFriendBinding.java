/*
 * Binds layout R.layout.N, a friend row with a button, avatar, name, gender view and an enclosing
 * user view, into typed fields. inflate produces the root and passes it to bind. bind resolves
 * five IDs in a fixed order and returns an instance only when all are found under a
 * ConstraintLayout root. The first four IDs match those in ItemDialogFollowUserBinding, and
 * R.id.Id is looked up only here.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemDialogShareFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vGender;

  @NonNull
  public final View vUser;

  private ItemDialogShareFriendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView ivHead, @NonNull TextView tvName, @NonNull View vGender,
      @NonNull View vUser) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.vGender = vGender;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so root is the row's own top view;
    // attachment follows through addView. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShareFriendBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the break leaves it naming the first absent view. With
    // R.id.Id missing, four lookups succeed and the error names R.id.Id.
    missingId: {
      id = R.id.c;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.H8;
      View vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.Id;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDialogShareFriendBinding((ConstraintLayout) rootView, btn, ivHead, tvName,
          vGender, vUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
