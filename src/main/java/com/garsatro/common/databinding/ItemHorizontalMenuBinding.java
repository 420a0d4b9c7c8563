/*
 * Binds a horizontal menu item to two ImageViews, a GradientTextView, a plain View, a LinearLayout
 * and its own ConstraintLayout root. bind searches below the root for five of these by id. It
 * stops at the first miss and reports its resource name through BindingErrors.fail. vParent is
 * taken straight from the root rather than looked up, so getRoot and vParent hand out the same
 * view.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.tv.GradientTextView;

import unnamed.BindingErrors;

public final class ItemHorizontalMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTabBg;

  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final ConstraintLayout vParent;

  @NonNull
  public final View vPoint;

  @NonNull
  public final LinearLayout vTitle;

  private ItemHorizontalMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivTabBg, @NonNull GradientTextView tvTitle,
      @NonNull ConstraintLayout vParent, @NonNull View vPoint, @NonNull LinearLayout vTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTabBg = ivTabBg;
    this.tvTitle = tvTitle;
    this.vParent = vParent;
    this.vPoint = vPoint;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this item's root. A parent only lends layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalMenuBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only the root's children and their descendants and never matches
    // the root itself, which is why vParent below is a cast of rootView rather than a lookup.
    missingId: {
      id = R.id.n;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.r;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      // R.id.S is the same id DialogWheelSelectBinding uses for its tvTitle. Here the view found
      // must be a GradientTextView, since a view of another type raises ClassCastException when
      // assigned.
      id = R.id.S;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root layout itself serves as vParent.
      ConstraintLayout vParent = (ConstraintLayout) rootView;

      id = R.id.r0;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      id = R.id.y0;
      LinearLayout vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as vParent, so both fields refer to the same
      // ConstraintLayout.
      return new ItemHorizontalMenuBinding((ConstraintLayout) rootView, ivIcon, ivTabBg, tvTitle,
          vParent, vPoint, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
