/*
 * Binds the room enter-notice layout, a ConstraintLayout root with seventeen required children:
 * image views, an SVGA animation view, text views, seven Space views and two nested containers.
 * The inflate overloads load the layout and hand its root to bind. bind looks up each child by ID
 * in a fixed order and builds the instance only after all of them are found. The fields are public
 * and final, so callers can read and change the views but cannot replace them with other views.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

/**
 * The plain head, name and content views and their Svga-named counterparts are all required
 * fields, so the layout has to provide both sets for bind to succeed.
 */
public final class MViewRoomEnterNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRoomEnterNoticeBg;

  @NonNull
  public final ImageView ivRoomEnterNoticeHead;

  @NonNull
  public final SVGAImageView ivRoomEnterNoticeSvga;

  @NonNull
  public final ImageView ivRoomEnterNoticeSvgaHead;

  /**
   * The seven Space views are bound as required fields too, so removing any spacer from the layout
   * makes bind fail even though a Space draws nothing.
   */
  @NonNull
  public final Space spaceContentBottom;

  @NonNull
  public final Space spaceHeadGap;

  @NonNull
  public final Space spaceHeadStart;

  @NonNull
  public final Space spaceHeadTop;

  @NonNull
  public final Space spaceNameTop;

  @NonNull
  public final Space spaceText;

  @NonNull
  public final Space spaceTextEnd;

  @NonNull
  public final TextView tvRoomEnterNoticeContent;

  @NonNull
  public final TextView tvRoomEnterNoticeName;

  @NonNull
  public final TextView tvRoomEnterNoticeSvgaContent;

  @NonNull
  public final TextView tvRoomEnterNoticeSvgaName;

  /**
   * Found by ID among the root's descendants, so this is a nested ConstraintLayout and not the
   * root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vRoomEnterNotice;

  @NonNull
  public final FrameLayout vRoomEnterNoticeAnim;

  /**
   * Private, so each instance comes from bind with all seventeen views already found.
   */
  private MViewRoomEnterNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRoomEnterNoticeBg, @NonNull ImageView ivRoomEnterNoticeHead,
      @NonNull SVGAImageView ivRoomEnterNoticeSvga, @NonNull ImageView ivRoomEnterNoticeSvgaHead,
      @NonNull Space spaceContentBottom, @NonNull Space spaceHeadGap,
      @NonNull Space spaceHeadStart, @NonNull Space spaceHeadTop, @NonNull Space spaceNameTop,
      @NonNull Space spaceText, @NonNull Space spaceTextEnd,
      @NonNull TextView tvRoomEnterNoticeContent, @NonNull TextView tvRoomEnterNoticeName,
      @NonNull TextView tvRoomEnterNoticeSvgaContent,
      @NonNull TextView tvRoomEnterNoticeSvgaName, @NonNull ConstraintLayout vRoomEnterNotice,
      @NonNull FrameLayout vRoomEnterNoticeAnim) {
    this.rootView = rootView;
    this.ivRoomEnterNoticeBg = ivRoomEnterNoticeBg;
    this.ivRoomEnterNoticeHead = ivRoomEnterNoticeHead;
    this.ivRoomEnterNoticeSvga = ivRoomEnterNoticeSvga;
    this.ivRoomEnterNoticeSvgaHead = ivRoomEnterNoticeSvgaHead;
    this.spaceContentBottom = spaceContentBottom;
    this.spaceHeadGap = spaceHeadGap;
    this.spaceHeadStart = spaceHeadStart;
    this.spaceHeadTop = spaceHeadTop;
    this.spaceNameTop = spaceNameTop;
    this.spaceText = spaceText;
    this.spaceTextEnd = spaceTextEnd;
    this.tvRoomEnterNoticeContent = tvRoomEnterNoticeContent;
    this.tvRoomEnterNoticeName = tvRoomEnterNoticeName;
    this.tvRoomEnterNoticeSvgaContent = tvRoomEnterNoticeSvgaContent;
    this.tvRoomEnterNoticeSvgaName = tvRoomEnterNoticeSvgaName;
    this.vRoomEnterNotice = vRoomEnterNotice;
    this.vRoomEnterNoticeAnim = vRoomEnterNoticeAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomEnterNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is left detached without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomEnterNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can generate matching layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.W1, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomEnterNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // The order of lookups decides which ID is reported: if the first four succeed and
    // spaceContentBottom is absent, id holds R.id.H3 and the later lookups never run, so a layout
    // missing several children reports only the first one in this order.
    missingId: {
      id = R.id.S1;
      ImageView ivRoomEnterNoticeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomEnterNoticeBg == null) {
        break missingId;
      }

      id = R.id.T1;
      ImageView ivRoomEnterNoticeHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomEnterNoticeHead == null) {
        break missingId;
      }

      id = R.id.U1;
      SVGAImageView ivRoomEnterNoticeSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomEnterNoticeSvga == null) {
        break missingId;
      }

      id = R.id.V1;
      ImageView ivRoomEnterNoticeSvgaHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomEnterNoticeSvgaHead == null) {
        break missingId;
      }

      // The spacer lookups run before the text views, so a missing spacer is reported ahead of any
      // missing text view.
      id = R.id.H3;
      Space spaceContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentBottom == null) {
        break missingId;
      }

      id = R.id.I3;
      Space spaceHeadGap = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeadGap == null) {
        break missingId;
      }

      id = R.id.J3;
      Space spaceHeadStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeadStart == null) {
        break missingId;
      }

      id = R.id.K3;
      Space spaceHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeadTop == null) {
        break missingId;
      }

      id = R.id.L3;
      Space spaceNameTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceNameTop == null) {
        break missingId;
      }

      id = R.id.M3;
      Space spaceText = ViewBindings.findChildViewById(rootView, id);
      if (spaceText == null) {
        break missingId;
      }

      id = R.id.N3;
      Space spaceTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceTextEnd == null) {
        break missingId;
      }

      id = R.id.f6;
      TextView tvRoomEnterNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomEnterNoticeContent == null) {
        break missingId;
      }

      id = R.id.g6;
      TextView tvRoomEnterNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomEnterNoticeName == null) {
        break missingId;
      }

      id = R.id.h6;
      TextView tvRoomEnterNoticeSvgaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomEnterNoticeSvgaContent == null) {
        break missingId;
      }

      id = R.id.i6;
      TextView tvRoomEnterNoticeSvgaName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomEnterNoticeSvgaName == null) {
        break missingId;
      }

      id = R.id.ic;
      ConstraintLayout vRoomEnterNotice = ViewBindings.findChildViewById(rootView, id);
      if (vRoomEnterNotice == null) {
        break missingId;
      }

      id = R.id.jc;
      FrameLayout vRoomEnterNoticeAnim = ViewBindings.findChildViewById(rootView, id);
      if (vRoomEnterNoticeAnim == null) {
        break missingId;
      }

      // Several parameters share a type, so swapping two Space or TextView arguments would still
      // compile but bind the wrong views; the argument order must match the constructor's
      // parameter order, and the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new MViewRoomEnterNoticeBinding((ConstraintLayout) rootView, ivRoomEnterNoticeBg,
          ivRoomEnterNoticeHead, ivRoomEnterNoticeSvga, ivRoomEnterNoticeSvgaHead,
          spaceContentBottom, spaceHeadGap, spaceHeadStart, spaceHeadTop, spaceNameTop, spaceText,
          spaceTextEnd, tvRoomEnterNoticeContent, tvRoomEnterNoticeName,
          tvRoomEnterNoticeSvgaContent, tvRoomEnterNoticeSvgaName, vRoomEnterNotice,
          vRoomEnterNoticeAnim);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the message
    // identifies the missing child more clearly than the raw integer would.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
