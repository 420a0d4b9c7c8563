/*
 * Binds the room's bottom menu layout, a LinearLayout root with seven menu ImageViews, two
 * TextViews, a Guideline and four container or plain views. The inflate overloads end in bind,
 * which checks fourteen ids one after another and builds the binding only when all are present.
 * The views are exposed as public final fields, so callers reach them without further lookups.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenuConversation;

  @NonNull
  public final ImageView ivMenuExpression;

  @NonNull
  public final ImageView ivMenuGift;

  @NonNull
  public final ImageView ivMenuMicSwitch;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final ImageView ivMenuSeatApply;

  @NonNull
  public final ImageView ivMenuShare;

  @NonNull
  public final TextView tvConversationNew;

  @NonNull
  public final TextView tvMenuChat;

  /**
   * A Guideline is a ConstraintLayout positioning helper rather than visible content, yet it is
   * required here just like the other children.
   */
  @NonNull
  public final Guideline vConversationLine;

  @NonNull
  public final RelativeLayout vMenuChat;

  @NonNull
  public final ConstraintLayout vMenuConversation;

  @NonNull
  public final FrameLayout vMenuSeatApply;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vMenuSeatApplyRedPoint;

  /**
   * Private, so instances come only from bind, which passes every argument only after it was
   * found.
   */
  private MViewRoomBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMenuConversation, @NonNull ImageView ivMenuExpression,
      @NonNull ImageView ivMenuGift, @NonNull ImageView ivMenuMicSwitch,
      @NonNull ImageView ivMenuMore, @NonNull ImageView ivMenuSeatApply,
      @NonNull ImageView ivMenuShare, @NonNull TextView tvConversationNew,
      @NonNull TextView tvMenuChat, @NonNull Guideline vConversationLine,
      @NonNull RelativeLayout vMenuChat, @NonNull ConstraintLayout vMenuConversation,
      @NonNull FrameLayout vMenuSeatApply, @NonNull View vMenuSeatApplyRedPoint) {
    this.rootView = rootView;
    this.ivMenuConversation = ivMenuConversation;
    this.ivMenuExpression = ivMenuExpression;
    this.ivMenuGift = ivMenuGift;
    this.ivMenuMicSwitch = ivMenuMicSwitch;
    this.ivMenuMore = ivMenuMore;
    this.ivMenuSeatApply = ivMenuSeatApply;
    this.ivMenuShare = ivMenuShare;
    this.tvConversationNew = tvConversationNew;
    this.tvMenuChat = tvMenuChat;
    this.vConversationLine = vConversationLine;
    this.vMenuChat = vMenuChat;
    this.vMenuConversation = vMenuConversation;
    this.vMenuSeatApply = vMenuSeatApply;
    this.vMenuSeatApplyRedPoint = vMenuSeatApplyRedPoint;
  }

  /**
   * Returns the same LinearLayout that was passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only contributes layout parameters, then adds
    // the root manually. Passing true with a null parent makes addView fail with
    // NullPointerException.
    View root = inflater.inflate(R.layout.T1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomBottomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.f1;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of a different class under this id throws ClassCastException instead of taking the
      // missing-view path.
      ImageView ivMenuConversation = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuConversation == null) {
        break missingId;
      }

      id = R.id.g1;
      ImageView ivMenuExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuExpression == null) {
        break missingId;
      }

      id = R.id.h1;
      ImageView ivMenuGift = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuGift == null) {
        break missingId;
      }

      id = R.id.i1;
      ImageView ivMenuMicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMicSwitch == null) {
        break missingId;
      }

      id = R.id.j1;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.k1;
      ImageView ivMenuSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSeatApply == null) {
        break missingId;
      }

      id = R.id.l1;
      ImageView ivMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuShare == null) {
        break missingId;
      }

      // The seven menu images are checked first, then the text views, guideline and containers, in
      // this fixed order; the first gap stops the chain.
      id = R.id.s4;
      TextView tvConversationNew = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationNew == null) {
        break missingId;
      }

      id = R.id.x5;
      TextView tvMenuChat = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuChat == null) {
        break missingId;
      }

      id = R.id.h8;
      Guideline vConversationLine = ViewBindings.findChildViewById(rootView, id);
      if (vConversationLine == null) {
        break missingId;
      }

      id = R.id.W9;
      RelativeLayout vMenuChat = ViewBindings.findChildViewById(rootView, id);
      if (vMenuChat == null) {
        break missingId;
      }

      id = R.id.X9;
      ConstraintLayout vMenuConversation = ViewBindings.findChildViewById(rootView, id);
      if (vMenuConversation == null) {
        break missingId;
      }

      // vMenuSeatApply and ivMenuSeatApply are separate fields under separate ids, and both must
      // exist.
      id = R.id.ba;
      FrameLayout vMenuSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (vMenuSeatApply == null) {
        break missingId;
      }

      id = R.id.ca;
      View vMenuSeatApplyRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vMenuSeatApplyRedPoint == null) {
        break missingId;
      }

      // Every lookup succeeded, but the root must still be a LinearLayout or this cast throws
      // ClassCastException.
      return new MViewRoomBottomBinding((LinearLayout) rootView, ivMenuConversation,
          ivMenuExpression, ivMenuGift, ivMenuMicSwitch, ivMenuMore, ivMenuSeatApply, ivMenuShare,
          tvConversationNew, tvMenuChat, vConversationLine, vMenuChat, vMenuConversation,
          vMenuSeatApply, vMenuSeatApplyRedPoint);
    }
    // id names the first missing view. If all seven menu images exist but tvConversationNew does
    // not, the break happens with id equal to R.id.s4, and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
