/*
 * Binds the R.layout.g2 layout to a root ConstraintLayout holding eight required child views. Each
 * child is wrapped immediately in its own MItemRoomSeatBinding, stored as s1 through s8. bind
 * walks the ids in s1 to s8 order and stops at the first missing one, reporting its resource name
 * instead of building the holder. vSeatList is not looked up as a child; it is the root view
 * itself.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomSeatStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * s1 through s8 each hold the MItemRoomSeatBinding built from one child view. Their order
   * follows the lookup order in bind.
   */
  @NonNull
  public final MItemRoomSeatBinding s1;

  @NonNull
  public final MItemRoomSeatBinding s2;

  @NonNull
  public final MItemRoomSeatBinding s3;

  @NonNull
  public final MItemRoomSeatBinding s4;

  @NonNull
  public final MItemRoomSeatBinding s5;

  @NonNull
  public final MItemRoomSeatBinding s6;

  @NonNull
  public final MItemRoomSeatBinding s7;

  @NonNull
  public final MItemRoomSeatBinding s8;

  /**
   * This is the same object that getRoot returns, typed and stored under a second name.
   */
  @NonNull
  public final ConstraintLayout vSeatList;

  private MViewRoomSeatStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MItemRoomSeatBinding s1, @NonNull MItemRoomSeatBinding s2,
      @NonNull MItemRoomSeatBinding s3, @NonNull MItemRoomSeatBinding s4,
      @NonNull MItemRoomSeatBinding s5, @NonNull MItemRoomSeatBinding s6,
      @NonNull MItemRoomSeatBinding s7, @NonNull MItemRoomSeatBinding s8,
      @NonNull ConstraintLayout vSeatList) {
    this.rootView = rootView;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.s6 = s6;
    this.s7 = s7;
    this.s8 = s8;
    this.vSeatList = vSeatList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomSeatStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomSeatStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomSeatStyle1Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    // A break carries the failing id out of the block. Reaching the code after the block means one
    // of the eight lookups returned null.
    missingId: {
      id = R.id.w3;
      View s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }
      // Binding happens per seat, right after each lookup. If w3 is found but x3 is not,
      // binding_s1 is built and then discarded when the block exits.
      MItemRoomSeatBinding binding_s1 = MItemRoomSeatBinding.bind(s1);

      id = R.id.x3;
      View s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }
      MItemRoomSeatBinding binding_s2 = MItemRoomSeatBinding.bind(s2);

      id = R.id.y3;
      View s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }
      MItemRoomSeatBinding binding_s3 = MItemRoomSeatBinding.bind(s3);

      id = R.id.z3;
      View s4 = ViewBindings.findChildViewById(rootView, id);
      if (s4 == null) {
        break missingId;
      }
      MItemRoomSeatBinding binding_s4 = MItemRoomSeatBinding.bind(s4);

      id = R.id.A3;
      View s5 = ViewBindings.findChildViewById(rootView, id);
      if (s5 == null) {
        break missingId;
      }
      MItemRoomSeatBinding binding_s5 = MItemRoomSeatBinding.bind(s5);

      id = R.id.B3;
      View s6 = ViewBindings.findChildViewById(rootView, id);
      if (s6 == null) {
        break missingId;
      }
      MItemRoomSeatBinding binding_s6 = MItemRoomSeatBinding.bind(s6);

      id = R.id.C3;
      View s7 = ViewBindings.findChildViewById(rootView, id);
      if (s7 == null) {
        break missingId;
      }
      MItemRoomSeatBinding binding_s7 = MItemRoomSeatBinding.bind(s7);

      id = R.id.D3;
      View s8 = ViewBindings.findChildViewById(rootView, id);
      if (s8 == null) {
        break missingId;
      }
      MItemRoomSeatBinding binding_s8 = MItemRoomSeatBinding.bind(s8);

      // This is a cast of the root, not a lookup, so it cannot fail the missing-view check. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout vSeatList = (ConstraintLayout) rootView;

      return new MViewRoomSeatStyle1Binding((ConstraintLayout) rootView, binding_s1, binding_s2,
          binding_s3, binding_s4, binding_s5, binding_s6, binding_s7, binding_s8, vSeatList);
    }
    // Only the first missing id is named. Ids after it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
