/*
 * Gives typed access to a card layout item built from R.layout.h0, which has cover and head
 * ImageViews, anchor, name and play-count TextViews, and an info LinearLayout. Callers either call
 * inflate, which creates the tree and then calls bind, or call bind directly on a view that was
 * already inflated. bind checks the six children in a fixed order and builds the binding only when
 * every one of them is present.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemRadioUserAlbumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final LinearLayout vInfo;

  /**
   * Stores the views unchanged. The constructor is private, so the checks in bind cannot be
   * skipped.
   */
  private ItemRadioUserAlbumBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivHead, @NonNull TextView tvAnchor, @NonNull TextView tvName,
      @NonNull TextView tvPlayCount, @NonNull LinearLayout vInfo) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.tvAnchor = tvAnchor;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.vInfo = vInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioUserAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioUserAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h0, parent, false);
    // Attaching after inflation, rather than through the inflater, means the returned root is
    // still the inflated card and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioUserAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one failure exit. For example, if the anchor view is absent, id still
    // holds R.id.X3 when control leaves the block, and the name, play-count and info lookups are
    // never made.
    missingId: {
      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.X3;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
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

      id = R.id.m9;
      LinearLayout vInfo = ViewBindings.findChildViewById(rootView, id);
      if (vInfo == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind must be given the root of this layout and not one of
      // its children.
      return new ItemRadioUserAlbumBinding((CardView) rootView, ivCover, ivHead, tvAnchor, tvName,
          tvPlayCount, vInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
