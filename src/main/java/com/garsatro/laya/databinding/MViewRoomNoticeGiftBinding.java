/*
 * Binds the views of layout R.layout.b2 to typed final fields, so callers reach each child without
 * repeated lookups. Both inflate methods end in bind, and a caller holding an already inflated
 * root can call bind directly. bind looks up each child by resource id in a fixed order and builds
 * the holder only after every lookup succeeds. The first lookup that yields null stops the search,
 * and its resource name goes into the failure message. The root must be a ConstraintLayout because
 * it is cast twice and also serves as vGiftNoticeBody.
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

public final class MViewRoomNoticeGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftNoticeBg;

  @NonNull
  public final ImageNumberView ivGiftNoticeCount;

  @NonNull
  public final ImageView ivGiftNoticeGift;

  @NonNull
  public final ImageView ivGiftNoticeGo;

  @NonNull
  public final ImageView ivGiftNoticeHead1;

  @NonNull
  public final ImageView ivGiftNoticeHead2;

  @NonNull
  public final TextView tvGiftNoticeContent;

  @NonNull
  public final TextView tvGiftNoticeName1;

  @NonNull
  public final TextView tvGiftNoticeName2;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout vGiftNoticeBody;

  @NonNull
  public final View vGiftNoticeClick;

  @NonNull
  public final LinearLayout vGiftNoticeCount;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * non-null view.
   */
  private MViewRoomNoticeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGiftNoticeBg, @NonNull ImageNumberView ivGiftNoticeCount,
      @NonNull ImageView ivGiftNoticeGift, @NonNull ImageView ivGiftNoticeGo,
      @NonNull ImageView ivGiftNoticeHead1, @NonNull ImageView ivGiftNoticeHead2,
      @NonNull TextView tvGiftNoticeContent, @NonNull TextView tvGiftNoticeName1,
      @NonNull TextView tvGiftNoticeName2, @NonNull ConstraintLayout vGiftNoticeBody,
      @NonNull View vGiftNoticeClick, @NonNull LinearLayout vGiftNoticeCount) {
    this.rootView = rootView;
    this.ivGiftNoticeBg = ivGiftNoticeBg;
    this.ivGiftNoticeCount = ivGiftNoticeCount;
    this.ivGiftNoticeGift = ivGiftNoticeGift;
    this.ivGiftNoticeGo = ivGiftNoticeGo;
    this.ivGiftNoticeHead1 = ivGiftNoticeHead1;
    this.ivGiftNoticeHead2 = ivGiftNoticeHead2;
    this.tvGiftNoticeContent = tvGiftNoticeContent;
    this.tvGiftNoticeName1 = tvGiftNoticeName1;
    this.tvGiftNoticeName2 = tvGiftNoticeName2;
    this.vGiftNoticeBody = vGiftNoticeBody;
    this.vGiftNoticeClick = vGiftNoticeClick;
    this.vGiftNoticeCount = vGiftNoticeCount;
  }

  /**
   * Returns the view that was passed to bind, which is the same object as vGiftNoticeBody.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomNoticeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomNoticeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params and the returned view stays the
    // layout root; attaching happens through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomNoticeGiftBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break out of the block id still holds the id
    // that was not found.
    int id;
    // Labeled block: every break skips the return at its end and lands on the error path below.
    missingId: {
      id = R.id.F0;
      // The generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      ImageView ivGiftNoticeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNoticeBg == null) {
        break missingId;
      }

      id = R.id.G0;
      ImageNumberView ivGiftNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNoticeCount == null) {
        break missingId;
      }

      id = R.id.H0;
      ImageView ivGiftNoticeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNoticeGift == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView ivGiftNoticeGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNoticeGo == null) {
        break missingId;
      }

      id = R.id.J0;
      ImageView ivGiftNoticeHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNoticeHead1 == null) {
        break missingId;
      }

      id = R.id.K0;
      ImageView ivGiftNoticeHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNoticeHead2 == null) {
        break missingId;
      }

      id = R.id.S4;
      TextView tvGiftNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNoticeContent == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView tvGiftNoticeName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNoticeName1 == null) {
        break missingId;
      }

      id = R.id.U4;
      TextView tvGiftNoticeName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNoticeName2 == null) {
        break missingId;
      }

      // Not a lookup: a root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining two lookups run.
      ConstraintLayout vGiftNoticeBody = (ConstraintLayout) rootView;

      id = R.id.N8;
      View vGiftNoticeClick = ViewBindings.findChildViewById(rootView, id);
      if (vGiftNoticeClick == null) {
        break missingId;
      }

      id = R.id.O8;
      LinearLayout vGiftNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (vGiftNoticeCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new MViewRoomNoticeGiftBinding((ConstraintLayout) rootView, ivGiftNoticeBg,
          ivGiftNoticeCount, ivGiftNoticeGift, ivGiftNoticeGo, ivGiftNoticeHead1,
          ivGiftNoticeHead2, tvGiftNoticeContent, tvGiftNoticeName1, tvGiftNoticeName2,
          vGiftNoticeBody, vGiftNoticeClick, vGiftNoticeCount);
    }
    // Turns the numeric id into its full resource name for the message; if only the first lookup
    // fails, the message names R.id.F0.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
