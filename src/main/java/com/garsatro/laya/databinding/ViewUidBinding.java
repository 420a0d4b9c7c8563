/*
 * Binds R.layout.z2, whose root LinearLayout also serves as vUidBody, to the ImageViews ivCopy and
 * ivUidTag and the TextView tvUid. inflate passes the inflated root to bind, which finds the three
 * children by ID and either builds the binding or reports the first missing ID through
 * BindingErrors.fail.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ViewUidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivUidTag;

  @NonNull
  public final TextView tvUid;

  /**
   * Refers to the root LinearLayout, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout vUidBody;

  private ViewUidBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivUidTag, @NonNull TextView tvUid, @NonNull LinearLayout vUidBody) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivUidTag = ivUidTag;
    this.tvUid = tvUid;
    this.vUidBody = vUidBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the root's layout params here; addView below attaches the root
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.z2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.s0;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.w2;
      ImageView ivUidTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUidTag == null) {
        break missingId;
      }

      id = R.id.O6;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it adds no failure case; the cast needs the
      // root to be a LinearLayout.
      LinearLayout vUidBody = (LinearLayout) rootView;

      return new ViewUidBinding((LinearLayout) rootView, ivCopy, ivUidTag, tvUid, vUidBody);
    }
    // id holds the last ID assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
