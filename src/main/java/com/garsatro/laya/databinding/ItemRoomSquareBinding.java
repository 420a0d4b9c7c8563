/*
 * Wraps a card item from R.layout.i0 whose children are three ImageViews, four TextViews and a
 * plain View, found by id and stored as final public fields. inflate produces the view tree and
 * bind resolves it. The binding is built in one step at the end of bind, so a caller never sees
 * one with only some of its fields set. vCoverMask is typed as a plain View, so only View methods
 * are available on it without a cast.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemRoomSquareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHeat;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvHeat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View vCoverMask;

  private ItemRoomSquareBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivHeat, @NonNull ImageView ivMark, @NonNull TextView tvHeat,
      @NonNull TextView tvName, @NonNull TextView tvOwner, @NonNull TextView tvTag,
      @NonNull View vCoverMask) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHeat = ivHeat;
    this.ivMark = ivMark;
    this.tvHeat = tvHeat;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
    this.tvTag = tvTag;
    this.vCoverMask = vCoverMask;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSquareBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups walk the fields in declaration order. The first null breaks out with id
    // still set to that view's resource; for example, a missing tag view leaves R.id.I6 and skips
    // the mask lookup after it.
    missingId: {
      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.O0;
      ImageView ivHeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeat == null) {
        break missingId;
      }

      id = R.id.e1;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextView tvHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeat == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.K5;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.I6;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.l8;
      // Because the variable is typed as View, any view class that carries this id satisfies the
      // lookup.
      View vCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (vCoverMask == null) {
        break missingId;
      }

      return new ItemRoomSquareBinding((CardView) rootView, ivCover, ivHeat, ivMark, tvHeat, tvName,
          tvOwner, tvTag, vCoverMask);
    }
    // This line is reached only by a break, so id always names a view that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // The null return comes after fail in case fail returns. A non-null result always has all
    // eight views set.
    return null;
  }
}
