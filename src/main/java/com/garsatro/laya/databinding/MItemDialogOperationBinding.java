/*
 * Holds the views of an item layout with a ConstraintLayout root that carries two head images,
 * four text fields and two untyped views. inflate loads R.layout.V0 and passes the result to bind.
 * bind looks up eight children one after another and builds the holder only when every one is
 * found; otherwise it reports the first id that was missing.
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

public final class MItemDialogOperationBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFromHead;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvFromName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vFrom;

  @NonNull
  public final View vTarget;

  /**
   * Private, so instances come only from bind after all eight lookups returned non-null views.
   */
  private MItemDialogOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFromHead, @NonNull ImageView ivHead, @NonNull TextView tvFromName,
      @NonNull TextView tvName, @NonNull TextView tvOperation, @NonNull TextView tvTime,
      @NonNull View vFrom, @NonNull View vTarget) {
    this.rootView = rootView;
    this.ivFromHead = ivFromHead;
    this.ivHead = ivHead;
    this.tvFromName = tvFromName;
    this.tvName = tvName;
    this.tvOperation = tvOperation;
    this.tvTime = tvTime;
    this.vFrom = vFrom;
    this.vTarget = vTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; the manual
    // addView below then attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.V0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogOperationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still naming the
    // view that was not found; the eight checks run in field order, so only the first gap is
    // reported.
    missingId: {
      id = R.id.A0;
      // findChildViewById is generic, so this assignment casts the found view to ImageView; if the
      // id belongs to another widget type, a ClassCastException is thrown here instead of taking
      // the missing-id path.
      ImageView ivFromHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFromHead == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.K4;
      TextView tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.I5;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.K6;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // vFrom and vTarget are typed as plain View, so any widget under these ids is accepted.
      id = R.id.G8;
      View vFrom = ViewBindings.findChildViewById(rootView, id);
      if (vFrom == null) {
        break missingId;
      }

      id = R.id.vd;
      View vTarget = ViewBindings.findChildViewById(rootView, id);
      if (vTarget == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MItemDialogOperationBinding((ConstraintLayout) rootView, ivFromHead, ivHead,
          tvFromName, tvName, tvOperation, tvTime, vFrom, vTarget);
    }
    // The message carries the full resource name such as package:id/entry, not the raw int, which
    // makes the missing view identifiable from the log.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
