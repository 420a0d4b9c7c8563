/*
 * Binds layout R.layout.M, a user row with a button text, avatar, name and gender view, into typed
 * fields. Both inflate overloads hand the new root to bind. bind requires all four IDs and a
 * ConstraintLayout root before it constructs anything, so every public field refers to a view.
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

public final class ItemDialogFollowUserBinding implements ViewBinding {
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

  private ItemDialogFollowUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView ivHead, @NonNull TextView tvName, @NonNull View vGender) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.vGender = vGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, which yields a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own view. A true attach is
    // applied afterwards and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFollowUserBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a required view is missing. id keeps the last ID tried, so a
    // row lacking R.id.N0 reports R.id.N0 after R.id.c was already found.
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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemDialogFollowUserBinding((ConstraintLayout) rootView, btn, ivHead, tvName,
          vGender);
    }
    // The integer ID is mapped back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
