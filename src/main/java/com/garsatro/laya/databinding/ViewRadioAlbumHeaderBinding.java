/*
 * Holds typed references to the views of the R.layout.v2 layout, whose root is a ConstraintLayout.
 * Each static inflate creates the view tree and hands its root to bind. bind looks up seventeen
 * required children by ID in a fixed order and stops at the first one not found. When every lookup
 * succeeds, bind builds the binding through the private constructor, so each public field refers
 * to a view inside the tree returned by getRoot; when one fails, the resource name of its ID is
 * passed to BindingErrors.fail.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ViewRadioAlbumHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot and typed as ConstraintLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvCollectLabel;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlayLabel;

  @NonNull
  public final LinearLayout vAnchor;

  @NonNull
  public final LinearLayout vCollect;

  @NonNull
  public final Barrier vHeaderBarrier;

  @NonNull
  public final LinearLayout vStat;

  /**
   * Private, so bind is the only way to get an instance; it only stores views that bind has
   * already checked, so none is null here.
   */
  private ViewRadioAlbumHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCover, @NonNull ImageView ivFollow,
      @NonNull ImageView ivHead, @NonNull ImageView ivTag, @NonNull TextView tvAnchor,
      @NonNull TextView tvCollect, @NonNull TextView tvCollectCount,
      @NonNull TextView tvCollectLabel, @NonNull TextView tvIntro, @NonNull TextView tvName,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPlayLabel, @NonNull LinearLayout vAnchor,
      @NonNull LinearLayout vCollect, @NonNull Barrier vHeaderBarrier,
      @NonNull LinearLayout vStat) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivFollow = ivFollow;
    this.ivHead = ivHead;
    this.ivTag = ivTag;
    this.tvAnchor = tvAnchor;
    this.tvCollect = tvCollect;
    this.tvCollectCount = tvCollectCount;
    this.tvCollectLabel = tvCollectLabel;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvPlayLabel = tvPlayLabel;
    this.vAnchor = vAnchor;
    this.vCollect = vCollect;
    this.vHeaderBarrier = vHeaderBarrier;
    this.vStat = vStat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater creates no layout params for the root and nothing
   * is attached.
   */
  @NonNull
  public static ViewRadioAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still lets LayoutInflater build the root's layout
   * params for that parent; attachToParent true needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static ViewRadioAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an already inflated tree onto a binding; rootView must be a ConstraintLayout, or the cast
   * at the end throws ClassCastException.
   */
  @NonNull
  public static ViewRadioAlbumHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, since each ID is assigned just before its lookup.
    int id;
    missingId: {
      id = R.id.l0;
      // findChildViewById searches beneath rootView; a null result jumps straight past the
      // constructor call, so later children are not looked up at all.
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.y0;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.p2;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.X3;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.h4;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.i4;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.j4;
      TextView tvCollectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectLabel == null) {
        break missingId;
      }

      id = R.id.j5;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      id = R.id.V5;
      TextView tvPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLabel == null) {
        break missingId;
      }

      id = R.id.n7;
      LinearLayout vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      id = R.id.Z7;
      LinearLayout vCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCollect == null) {
        break missingId;
      }

      id = R.id.a9;
      Barrier vHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.cd;
      LinearLayout vStat = ViewBindings.findChildViewById(rootView, id);
      if (vStat == null) {
        break missingId;
      }

      return new ViewRadioAlbumHeaderBinding((ConstraintLayout) rootView, ivCollect, ivCover,
          ivFollow, ivHead, ivTag, tvAnchor, tvCollect, tvCollectCount, tvCollectLabel, tvIntro,
          tvName, tvPlayCount, tvPlayLabel, vAnchor, vCollect, vHeaderBarrier, vStat);
    }
    // Turns the failing ID into its resource name for the message; for example, if the ivTag
    // lookup breaks out, id still equals R.id.p2 and that ID's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
