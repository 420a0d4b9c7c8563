/*
 * Gives typed access to layout R.layout.o1: a ConstraintLayout root holding two ImageViews, two
 * TextViews, the LinearLayout vContentBody, an ImageNumberView, and two included sections wrapped
 * as MViewMsgHeadBinding and MViewMsgUserBinding. inflate creates the views and hands the root to
 * bind, which also serves views inflated elsewhere. bind checks the eight IDs one after another in
 * field order and builds each nested binding right after its root is found. It returns the holder
 * only when every lookup succeeds; otherwise it reports the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageNumberView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemMsgGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final LinearLayout vContentBody;

  @NonNull
  public final MViewMsgHeadBinding vHead;

  @NonNull
  public final ImageNumberView vNumber;

  @NonNull
  public final MViewMsgUserBinding vUser;

  private MItemMsgGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGame,
      @NonNull ImageView ivImage, @NonNull TextView tvContent, @NonNull TextView tvSend,
      @NonNull LinearLayout vContentBody, @NonNull MViewMsgHeadBinding vHead,
      @NonNull ImageNumberView vNumber, @NonNull MViewMsgUserBinding vUser) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvSend = tvSend;
    this.vContentBody = vContentBody;
    this.vHead = vHead;
    this.vNumber = vNumber;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemMsgGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemMsgGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent, while
    // leaving the attach step to the flag below.
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemMsgGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null. With ivGame and ivImage present but tvContent missing, id
      // is R.id.r4 when the block exits, and later IDs are never checked.
      id = R.id.B0;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.Z0;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.x6;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.g8;
      LinearLayout vContentBody = ViewBindings.findChildViewById(rootView, id);
      if (vContentBody == null) {
        break missingId;
      }

      id = R.id.U8;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      MViewMsgHeadBinding binding_vHead = MViewMsgHeadBinding.bind(vHead);

      id = R.id.Ra;
      // findChildViewById is generic, so the result is typed by this assignment. A view with this
      // ID but of another class fails here with ClassCastException.
      ImageNumberView vNumber = ViewBindings.findChildViewById(rootView, id);
      if (vNumber == null) {
        break missingId;
      }

      id = R.id.Id;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }
      MViewMsgUserBinding binding_vUser = MViewMsgUserBinding.bind(vUser);

      // The constructor takes nested bindings, not raw views, for vHead and vUser. The root cast
      // throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new MItemMsgGiftBinding((ConstraintLayout) rootView, ivGame, ivImage, tvContent,
          tvSend, vContentBody, binding_vHead, vNumber, binding_vUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
