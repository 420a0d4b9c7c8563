/*
 * Resolves the views of a card item from R.layout.k0: four ImageViews for cover, head, play and
 * tag, three TextViews for anchor, name and play count, and an info LinearLayout. inflate builds
 * the tree from the layout, optionally adds it to a parent, and defers to bind, which does all the
 * id checks. Several of its ids, such as R.id.t0, R.id.D5 and R.id.m9, are the same ones the other
 * card bindings here look up, so one id names a view in each of those layouts.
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

public final class ItemSearchProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final LinearLayout vInfo;

  private ItemSearchProgramBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivHead, @NonNull ImageView ivPlay, @NonNull ImageView ivTag,
      @NonNull TextView tvAnchor, @NonNull TextView tvName, @NonNull TextView tvPlayCount,
      @NonNull LinearLayout vInfo) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.ivPlay = ivPlay;
    this.ivTag = ivTag;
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
  public static ItemSearchProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so the root's
    // layout attributes from the XML may not apply until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProgramBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a row. The first one that returns null jumps to the error path with id
    // still holding its resource; for example, an absent play icon leaves R.id.C1, and the five
    // later lookups are never tried.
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

      id = R.id.C1;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      // The binding is built only once every lookup has returned non-null. The cast requires
      // rootView to be the layout's CardView root.
      return new ItemSearchProgramBinding((CardView) rootView, ivCover, ivHead, ivPlay, ivTag,
          tvAnchor, tvName, tvPlayCount, vInfo);
    }
    // Converts the integer id to its resource name, of the form package:id/entry, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
