/*
 * Binds the seat-application item: avatar, name, gender, medal strip, a user area and two action
 * views named vAgree and vRefuse. Both inflate overloads inflate the layout and then funnel into
 * bind, the single place that checks it. bind resolves eight children in a fixed order and creates
 * the binding only when none is missing. Otherwise it passes the first missing id's resource name
 * to BindingErrors.fail and returns null.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogSeatApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vAgree;

  @NonNull
  public final View vGender;

  @NonNull
  public final LinearLayout vMedalList;

  @NonNull
  public final HorizontalScrollView vMedalRow;

  @NonNull
  public final View vRefuse;

  @NonNull
  public final View vUser;

  private MItemDialogSeatApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull TextView tvName, @NonNull View vAgree,
      @NonNull View vGender, @NonNull LinearLayout vMedalList,
      @NonNull HorizontalScrollView vMedalRow, @NonNull View vRefuse, @NonNull View vUser) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.vAgree = vAgree;
    this.vGender = vGender;
    this.vMedalList = vMedalList;
    this.vMedalRow = vMedalRow;
    this.vRefuse = vRefuse;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogSeatApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating unattached with no parent, for callers that add the root to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogSeatApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the view is added only once;
    // parent still goes to the inflater so layout params are generated for it.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogSeatApplyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: every null lookup jumps to the failure path with id
    // naming that child. For a layout lacking only vRefuse, the first six lookups succeed and the
    // message names R.id.Ub.
    missingId: {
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

      id = R.id.i7;
      View vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.H8;
      View vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.O9;
      LinearLayout vMedalList = ViewBindings.findChildViewById(rootView, id);
      if (vMedalList == null) {
        break missingId;
      }

      id = R.id.Q9;
      HorizontalScrollView vMedalRow = ViewBindings.findChildViewById(rootView, id);
      if (vMedalRow == null) {
        break missingId;
      }

      id = R.id.Ub;
      View vRefuse = ViewBindings.findChildViewById(rootView, id);
      if (vRefuse == null) {
        break missingId;
      }

      id = R.id.Id;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      return new MItemDialogSeatApplyBinding((ConstraintLayout) rootView, ivHead, tvName, vAgree,
          vGender, vMedalList, vMedalRow, vRefuse, vUser);
    }
    // getResourceName turns the numeric id into its package:type/name string so the failure
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
