/*
 * Binds the R.layout.h2 layout to a root FrameLayout with two required children, an ImageView and
 * a plain View. bind finds both by id, in that order, and builds the holder, or reports the first
 * id that is missing.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomSkinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final View vSkinShadow;

  /**
   * The constructor is private, so instances come only from bind after both lookups succeed.
   */
  private MViewRoomSkinBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSkin,
      @NonNull View vSkinShadow) {
    this.rootView = rootView;
    this.ivSkin = ivSkin;
    this.vSkinShadow = vSkinShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for attachToParent, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomSkinBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // If f2 is missing, Zc is never looked up, and only f2's name appears in the message.
      id = R.id.f2;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.Zc;
      View vSkinShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSkinShadow == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MViewRoomSkinBinding((FrameLayout) rootView, ivSkin, vSkinShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
