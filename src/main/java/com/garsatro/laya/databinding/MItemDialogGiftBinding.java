/*
 * Binds R.layout.S0, a ConstraintLayout root with thirteen required children: six ImageViews, five
 * TextViews counting vSend, a LinearLayout and a nested ConstraintLayout. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the children one id at a time in a
 * fixed order and builds the holder only after all thirteen succeed. The first id that resolves to
 * nothing ends the search, and its resource name is given to BindingErrors.fail.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPriceType;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final ImageView ivTag3;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOld;

  /**
   * Despite its v prefix, this field is an ImageView, matching what R.id.C9 must resolve to.
   */
  @NonNull
  public final ImageView vLock;

  @NonNull
  public final LinearLayout vPrice;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, found at R.id.xb.
   */
  @NonNull
  public final ConstraintLayout vPriceOld;

  /**
   * Despite its v prefix, this field is a TextView, found at R.id.Lc.
   */
  @NonNull
  public final TextView vSend;

  /**
   * Arguments are positional and several share a type, so swapping two ImageViews or two TextViews
   * here or at the call in bind still compiles but binds the wrong views.
   */
  private MItemDialogGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPriceType, @NonNull ImageView ivTag1, @NonNull ImageView ivTag2,
      @NonNull ImageView ivTag3, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOld, @NonNull ImageView vLock,
      @NonNull LinearLayout vPrice, @NonNull ConstraintLayout vPriceOld, @NonNull TextView vSend) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPriceType = ivPriceType;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTag3 = ivTag3;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.vLock = vLock;
    this.vPrice = vPrice;
    this.vPriceOld = vPriceOld;
    this.vSend = vSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only below. A true attachToParent
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogGiftBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      // R.id.Y0 is the same id the privilege item bindings use for their icon, resolved here
      // within this layout's own tree.
      id = R.id.Y0;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.H1;
      ImageView ivPriceType = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceType == null) {
        break missingId;
      }

      // R.id.q2, R.id.r2 and R.id.s2 are checked in that order, so when several tag views are
      // missing, R.id.q2 is the one reported.
      id = R.id.q2;
      ImageView ivTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.r2;
      ImageView ivTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView ivTag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag3 == null) {
        break missingId;
      }

      id = R.id.u4;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.X5;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.Y5;
      TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.C9;
      ImageView vLock = ViewBindings.findChildViewById(rootView, id);
      if (vLock == null) {
        break missingId;
      }

      // findChildViewById returns the matching view under the declared type, so R.id.wb must be a
      // LinearLayout and R.id.xb a ConstraintLayout, or the assignment throws ClassCastException.
      id = R.id.wb;
      LinearLayout vPrice = ViewBindings.findChildViewById(rootView, id);
      if (vPrice == null) {
        break missingId;
      }

      id = R.id.xb;
      ConstraintLayout vPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (vPriceOld == null) {
        break missingId;
      }

      id = R.id.Lc;
      TextView vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups are non-null. The root must also be a
      // ConstraintLayout for the cast to succeed.
      return new MItemDialogGiftBinding((ConstraintLayout) rootView, ivIcon, ivPriceType, ivTag1,
          ivTag2, ivTag3, tvCount, tvName, tvPrice, tvPriceOld, vLock, vPrice, vPriceOld, vSend);
    }
    // Example: if every id resolves except R.id.Lc, all twelve earlier lookups run and id ends as
    // R.id.Lc, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
