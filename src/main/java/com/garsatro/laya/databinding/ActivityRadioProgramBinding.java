/*
 * Binds one inflated screen layout to typed references: inflate builds the view tree from
 * R.layout.s and passes its root to bind. bind looks up each required child by id and, once all
 * are found, stores them in the final fields through the private constructor. A missing child
 * stops the lookups and is reported by resource name through BindingErrors.fail rather than
 * yielding a partly filled binding. The root is a RootConstraintLayout held twice, as rootView and
 * as vBg, while vTop wraps an included sub-layout in its own binding. Instances come only from
 * bind, so each field is set once and never changes.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.databinding.ViewTopTransparentWDownBinding;
import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

@SuppressWarnings("all")
public final class ActivityRadioProgramBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to this class, so a root of any other class
   * fails with a ClassCastException before a binding exists.
   */
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayLoading;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vAlbum;

  @NonNull
  public final LinearLayout vAnchor;

  /**
   * Same object as rootView: bind assigns it from a cast of the root rather than from a child
   * lookup, because findChildViewById searches only below the root.
   */
  @NonNull
  public final RootConstraintLayout vBg;

  @NonNull
  public final ConstraintLayout vContent;

  @NonNull
  public final ConstraintLayout vLike;

  @NonNull
  public final View vLive;

  @NonNull
  public final View vMask;

  @NonNull
  public final ConstraintLayout vPlayer;

  /**
   * Not a plain view but the binding of the sub-layout found under R.id.Ad, so that layout's
   * children are reached through vTop's own fields.
   */
  @NonNull
  public final ViewTopTransparentWDownBinding vTop;

  /**
   * Private so that a binding exists only after bind has found every view; it copies the arguments
   * without checks and relies on bind to pass no null.
   */
  private ActivityRadioProgramBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivBlur, @NonNull ImageView ivComment,
      @NonNull ImageView ivCover, @NonNull ImageView ivForward, @NonNull ImageView ivHead,
      @NonNull ImageView ivLike, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayLoading, @NonNull ImageView ivPlaylist, @NonNull ImageView ivPrev,
      @NonNull ImageView ivRewind, @NonNull ImageView ivSpeed, @NonNull SeekBar sbProgress,
      @NonNull TextView tvAlbum, @NonNull TextView tvAnchor, @NonNull TextView tvCommentCount,
      @NonNull TextView tvFollow, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTime, @NonNull LinearLayout vAlbum,
      @NonNull LinearLayout vAnchor, @NonNull RootConstraintLayout vBg,
      @NonNull ConstraintLayout vContent, @NonNull ConstraintLayout vLike, @NonNull View vLive,
      @NonNull View vMask, @NonNull ConstraintLayout vPlayer,
      @NonNull ViewTopTransparentWDownBinding vTop) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivBlur = ivBlur;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivForward = ivForward;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlayLoading = ivPlayLoading;
    this.ivPlaylist = ivPlaylist;
    this.ivPrev = ivPrev;
    this.ivRewind = ivRewind;
    this.ivSpeed = ivSpeed;
    this.sbProgress = sbProgress;
    this.tvAlbum = tvAlbum;
    this.tvAnchor = tvAnchor;
    this.tvCommentCount = tvCommentCount;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvTime = tvTime;
    this.vAlbum = vAlbum;
    this.vAnchor = vAnchor;
    this.vBg = vBg;
    this.vContent = vContent;
    this.vLike = vLike;
    this.vLive = vLive;
    this.vMask = vMask;
    this.vPlayer = vPlayer;
    this.vTop = vTop;
  }

  /**
   * Meets the ViewBinding contract with the narrower RootConstraintLayout type, so callers get the
   * layout's own root class without casting.
   */
  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a container and is not attached
   * anywhere, so the caller must place it.
   */
  @NonNull
  public static ActivityRadioProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root's layout params are
    // built for that parent while attaching stays under the explicit check below.
    View root = inflater.inflate(R.layout.s, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the root is added after inflation and before its children are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, provided its root is a RootConstraintLayout
   * and every id below is present. Example: if both R.id.d0 and R.id.k0 are absent, id still holds
   * R.id.d0 when the block exits, so only that name is reported.
   */
  @NonNull
  public static ActivityRadioProgramBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.d0;
      // findChildViewById is generic, so the expected class comes from the variable; a view with
      // the right id but a different class throws ClassCastException here instead of taking the
      // missing-id path.
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.k0;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.z0;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.b1;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.C1;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.D1;
      ImageView ivPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLoading == null) {
        break missingId;
      }

      id = R.id.F1;
      ImageView ivPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.G1;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.O1;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.g2;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.G3;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.V3;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.X3;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.k4;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.U5;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.K6;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.k7;
      LinearLayout vAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum == null) {
        break missingId;
      }

      id = R.id.n7;
      LinearLayout vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      // No lookup here: the root is the view itself. This cast runs midway through the sequence,
      // so a root of the wrong class throws before vContent and the later ids are checked.
      RootConstraintLayout vBg = (RootConstraintLayout) rootView;

      id = R.id.f8;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v9;
      ConstraintLayout vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.x9;
      View vLive = ViewBindings.findChildViewById(rootView, id);
      if (vLive == null) {
        break missingId;
      }

      id = R.id.L9;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.ub;
      ConstraintLayout vPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vPlayer == null) {
        break missingId;
      }

      id = R.id.Ad;
      // Found as a plain View because the included layout decides its class; the nested bind below
      // resolves that layout's own children.
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewTopTransparentWDownBinding.bind always receives the
      // found view; this is the last step before the binding is built.
      ViewTopTransparentWDownBinding binding_vTop = ViewTopTransparentWDownBinding.bind(vTop);

      // Reached only when every lookup succeeded; the root is cast again to fill rootView, and vBg
      // holds the same object from the earlier cast.
      return new ActivityRadioProgramBinding((RootConstraintLayout) rootView, ivAlbum, ivBlur,
          ivComment, ivCover, ivForward, ivHead, ivLike, ivNext, ivPlay, ivPlayLoading, ivPlaylist,
          ivPrev, ivRewind, ivSpeed, sbProgress, tvAlbum, tvAnchor, tvCommentCount, tvFollow,
          tvLikeCount, tvName, tvPlayCount, tvTime, vAlbum, vAnchor, vBg, vContent, vLike, vLive,
          vMask, vPlayer, binding_vTop);
    }
    // Reached only by break, so id holds the first missing id; getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only when BindingErrors.fail returns normally; the null then passes out through
    // bind and both inflate overloads.
    return null;
  }
}
