/*
 * Maps one inflated layout to twelve typed view fields plus its root, so callers can update those
 * views directly. Construction goes only through bind. bind resolves each id in turn and stops at
 * the first one with no view; otherwise it passes every found view, in field order, to the private
 * constructor. The inflate overloads inflate the layout resource and then call bind.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

/**
 * Instances are immutable holders: every field is final and is set once in the constructor.
 */
public final class ActivityProfileEidtBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final RelativeLayout vAlbum;

  @NonNull
  public final FrameLayout vBirthday;

  @NonNull
  public final ImageView vCamera;

  @NonNull
  public final FrameLayout vGender;

  @NonNull
  public final FrameLayout vName;

  @NonNull
  public final FrameLayout vNote;

  /**
   * Arguments are positional and several share a type. Swapping two TextViews or two FrameLayouts
   * in the call would still compile but would bind the wrong views.
   */
  private ActivityProfileEidtBinding(@NonNull RootLinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull ScrollView svBody, @NonNull TextView tvBirthday, @NonNull TextView tvGender,
      @NonNull TextView tvName, @NonNull TextView tvNote, @NonNull RelativeLayout vAlbum,
      @NonNull FrameLayout vBirthday, @NonNull ImageView vCamera, @NonNull FrameLayout vGender,
      @NonNull FrameLayout vName, @NonNull FrameLayout vNote) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.svBody = svBody;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.vAlbum = vAlbum;
    this.vBirthday = vBirthday;
    this.vCamera = vCamera;
    this.vGender = vGender;
    this.vName = vName;
    this.vNote = vNote;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEidtBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached, so the caller must add getRoot() to a view
    // hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEidtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view becomes the binding's root, and bind later requires it to be a
    // RootLinearLayout.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEidtBinding bind(@NonNull View rootView) {
    int id;
    // This block can only be left by return or break, so code after it runs only when a lookup
    // failed.
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.Q3;
      ScrollView svBody = ViewBindings.findChildViewById(rootView, id);
      if (svBody == null) {
        break missingId;
      }

      id = R.id.e4;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.L4;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.F5;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.k7;
      RelativeLayout vAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum == null) {
        break missingId;
      }

      id = R.id.H7;
      FrameLayout vBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vBirthday == null) {
        break missingId;
      }

      id = R.id.O7;
      // The lookup's generic result is cast at this assignment, so a view of another type under
      // this id throws ClassCastException here rather than returning null.
      ImageView vCamera = ViewBindings.findChildViewById(rootView, id);
      if (vCamera == null) {
        break missingId;
      }

      id = R.id.H8;
      FrameLayout vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.Da;
      FrameLayout vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.Pa;
      FrameLayout vNote = ViewBindings.findChildViewById(rootView, id);
      if (vNote == null) {
        break missingId;
      }

      return new ActivityProfileEidtBinding((RootLinearLayout) rootView, ivHead, svBody, tvBirthday,
          tvGender, tvName, tvNote, vAlbum, vBirthday, vCamera, vGender, vName, vNote);
    }
    // This is reached only after a break, with id still set to the failing lookup. For example, a
    // missing vNote leaves id equal to R.id.Pa.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
