/*
 * Binds the views of layout R.layout.c2, whose root must be a FrameLayout, to typed final fields
 * for direct access. Both inflate methods pass the inflated root to bind, and callers with an
 * existing root can call bind directly. bind finds each child by resource id in a fixed order and
 * constructs the holder only when all twelve lookups return views. The first lookup that yields
 * null breaks out of the search, and its resource name forms the failure message. Unlike a binding
 * that reuses its root as a field, every public field here comes from a child lookup.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageNumberView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomNoticeSystemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSystemNoticeGift;

  @NonNull
  public final ImageNumberView ivSystemNoticeGiftCount;

  /**
   * Declared as plain View, so any view class under this id passes the type check in bind.
   */
  @NonNull
  public final View ivSystemNoticeGiftX;

  @NonNull
  public final ImageView ivSystemNoticeHead;

  @NonNull
  public final ImageView ivSystemNoticeReward;

  @NonNull
  public final TextView tvSystemNoticeContent;

  @NonNull
  public final TextView tvSystemNoticeName;

  @NonNull
  public final TextView tvSystemNoticeRewardCount;

  @NonNull
  public final LinearLayout vSystemNoticeContent;

  @NonNull
  public final LinearLayout vSystemNoticeGift;

  @NonNull
  public final ImageView vSystemNoticeGo;

  @NonNull
  public final FrameLayout vSystemNoticeHead;

  /**
   * Private, so instances come only from bind once every lookup has produced a non-null view.
   */
  private MViewRoomNoticeSystemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSystemNoticeGift, @NonNull ImageNumberView ivSystemNoticeGiftCount,
      @NonNull View ivSystemNoticeGiftX, @NonNull ImageView ivSystemNoticeHead,
      @NonNull ImageView ivSystemNoticeReward, @NonNull TextView tvSystemNoticeContent,
      @NonNull TextView tvSystemNoticeName, @NonNull TextView tvSystemNoticeRewardCount,
      @NonNull LinearLayout vSystemNoticeContent, @NonNull LinearLayout vSystemNoticeGift,
      @NonNull ImageView vSystemNoticeGo, @NonNull FrameLayout vSystemNoticeHead) {
    this.rootView = rootView;
    this.ivSystemNoticeGift = ivSystemNoticeGift;
    this.ivSystemNoticeGiftCount = ivSystemNoticeGiftCount;
    this.ivSystemNoticeGiftX = ivSystemNoticeGiftX;
    this.ivSystemNoticeHead = ivSystemNoticeHead;
    this.ivSystemNoticeReward = ivSystemNoticeReward;
    this.tvSystemNoticeContent = tvSystemNoticeContent;
    this.tvSystemNoticeName = tvSystemNoticeName;
    this.tvSystemNoticeRewardCount = tvSystemNoticeRewardCount;
    this.vSystemNoticeContent = vSystemNoticeContent;
    this.vSystemNoticeGift = vSystemNoticeGift;
    this.vSystemNoticeGo = vSystemNoticeGo;
    this.vSystemNoticeHead = vSystemNoticeHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomNoticeSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so adding getRoot to a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomNoticeSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root and not parent; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomNoticeSystemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves id holding the resource that was not found.
    int id;
    // Any break leaves this labeled block early and skips the return, reaching the error code
    // after the block.
    missingId: {
      id = R.id.h2;
      // The generic lookup result is cast to the variable's type, so a view of the wrong class
      // under this id throws ClassCastException instead of breaking out.
      ImageView ivSystemNoticeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNoticeGift == null) {
        break missingId;
      }

      id = R.id.i2;
      ImageNumberView ivSystemNoticeGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNoticeGiftCount == null) {
        break missingId;
      }

      id = R.id.j2;
      View ivSystemNoticeGiftX = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNoticeGiftX == null) {
        break missingId;
      }

      id = R.id.k2;
      ImageView ivSystemNoticeHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNoticeHead == null) {
        break missingId;
      }

      id = R.id.l2;
      ImageView ivSystemNoticeReward = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNoticeReward == null) {
        break missingId;
      }

      id = R.id.E6;
      TextView tvSystemNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNoticeContent == null) {
        break missingId;
      }

      id = R.id.F6;
      TextView tvSystemNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNoticeName == null) {
        break missingId;
      }

      id = R.id.G6;
      TextView tvSystemNoticeRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNoticeRewardCount == null) {
        break missingId;
      }

      // R.id.id is a generated resource field that happens to be named id, not a keyword or the
      // local variable.
      id = R.id.id;
      LinearLayout vSystemNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (vSystemNoticeContent == null) {
        break missingId;
      }

      id = R.id.jd;
      LinearLayout vSystemNoticeGift = ViewBindings.findChildViewById(rootView, id);
      if (vSystemNoticeGift == null) {
        break missingId;
      }

      id = R.id.kd;
      ImageView vSystemNoticeGo = ViewBindings.findChildViewById(rootView, id);
      if (vSystemNoticeGo == null) {
        break missingId;
      }

      id = R.id.ld;
      FrameLayout vSystemNoticeHead = ViewBindings.findChildViewById(rootView, id);
      if (vSystemNoticeHead == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here after all lookups succeed.
      return new MViewRoomNoticeSystemBinding((FrameLayout) rootView, ivSystemNoticeGift,
          ivSystemNoticeGiftCount, ivSystemNoticeGiftX, ivSystemNoticeHead, ivSystemNoticeReward,
          tvSystemNoticeContent, tvSystemNoticeName, tvSystemNoticeRewardCount, vSystemNoticeContent,
          vSystemNoticeGift, vSystemNoticeGo, vSystemNoticeHead);
    }
    // Converts the failing numeric id into its resource name; for example, if the lookup for
    // R.id.kd is the first to fail, its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
