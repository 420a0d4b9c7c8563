/*
 * Gives typed access to a user row layout: avatar, role image, name, gender view, an ImageSvgaView
 * head frame and a horizontally scrolling medal strip. inflate loads the layout and delegates to
 * bind. bind resolves seven children in declaration order and constructs the binding only if every
 * one is found; otherwise it reports the first missing id. The scroll container and the
 * LinearLayout inside it are exposed as separate fields, so callers can reach either one.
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

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogRoomUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vGender;

  @NonNull
  public final ImageSvgaView vHeadFrame;

  @NonNull
  public final LinearLayout vMedalList;

  @NonNull
  public final HorizontalScrollView vMedalRow;

  private MItemDialogRoomUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView ivRole, @NonNull TextView tvName,
      @NonNull View vGender, @NonNull ImageSvgaView vHeadFrame, @NonNull LinearLayout vMedalList,
      @NonNull HorizontalScrollView vMedalRow) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivRole = ivRole;
    this.tvName = tvName;
    this.vGender = vGender;
    this.vHeadFrame = vHeadFrame;
    this.vMedalList = vMedalList;
    this.vMedalRow = vMedalRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogRoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent, and
    // the explicit addView then attaches the root, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogRoomUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields, and a null from any one breaks out with id left
    // at that view's resource id. The code after the block turns that id into a readable resource
    // name for the failure message.
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.P1;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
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

      id = R.id.W8;
      ImageSvgaView vHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (vHeadFrame == null) {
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

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new MItemDialogRoomUserBinding((ConstraintLayout) rootView, ivHead, ivRole, tvName,
          vGender, vHeadFrame, vMedalList, vMedalRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
