/*
 * Gives typed access to the views of a gift dialog layout, so the code that uses it works with
 * fields rather than id lookups. Either inflate overload creates the tree and passes its root to
 * bind. bind finds each required child in field order, builds the binding only when all are
 * present, and otherwise reports the first missing id. Several fields use app-specific view
 * classes, so the views with those ids must be of matching types.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.common.view.tv.MarqueeTextView;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogGiftBinding implements ViewBinding {
  /**
   * Must be a RootLinearLayout, because bind casts the inflated root to this type before
   * constructing the binding.
   */
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final RecyclerView rvEnter;

  @NonNull
  public final RecyclerView rvGiftUser;

  /**
   * Declared as MarqueeTextView, so bind's typed lookup needs the view with this id to be that
   * class; a plain TextView there would fail with a ClassCastException at the assignment, not
   * through the missing-view path.
   */
  @NonNull
  public final MarqueeTextView tvDetailDes;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvMyGold;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView vBagEnter;

  @NonNull
  public final View vClose;

  @NonNull
  public final ConstraintLayout vDetail;

  @NonNull
  public final TextView vDetailJump;

  @NonNull
  public final HorizontalMenuView vMenuTab;

  @NonNull
  public final HorizontalMenuView vSendCountTab;

  @NonNull
  public final TextView vUserAll;

  @NonNull
  public final FrameLayout vUserBody;

  @NonNull
  public final View vUserHeadBg;

  @NonNull
  public final LinearLayout vUserList;

  @NonNull
  public final ConstraintLayout vUserOne;

  @NonNull
  public final TextView vUserSend;

  @NonNull
  public final BaseVP vp;

  /**
   * Only bind calls this, and only with views it has already checked for null, so every public
   * final field is non-null once constructed.
   */
  private MDialogGiftBinding(@NonNull RootLinearLayout rootView, @NonNull ImageView ivDetail,
      @NonNull ImageView ivUserHead, @NonNull RecyclerView rvEnter, @NonNull RecyclerView rvGiftUser,
      @NonNull MarqueeTextView tvDetailDes, @NonNull TextView tvDetailName,
      @NonNull TextView tvMyGold, @NonNull TextView tvUserName, @NonNull ImageView vBagEnter,
      @NonNull View vClose, @NonNull ConstraintLayout vDetail, @NonNull TextView vDetailJump,
      @NonNull HorizontalMenuView vMenuTab, @NonNull HorizontalMenuView vSendCountTab,
      @NonNull TextView vUserAll, @NonNull FrameLayout vUserBody, @NonNull View vUserHeadBg,
      @NonNull LinearLayout vUserList, @NonNull ConstraintLayout vUserOne,
      @NonNull TextView vUserSend, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.ivUserHead = ivUserHead;
    this.rvEnter = rvEnter;
    this.rvGiftUser = rvGiftUser;
    this.tvDetailDes = tvDetailDes;
    this.tvDetailName = tvDetailName;
    this.tvMyGold = tvMyGold;
    this.tvUserName = tvUserName;
    this.vBagEnter = vBagEnter;
    this.vClose = vClose;
    this.vDetail = vDetail;
    this.vDetailJump = vDetailJump;
    this.vMenuTab = vMenuTab;
    this.vSendCountTab = vSendCountTab;
    this.vUserAll = vUserAll;
    this.vUserBody = vUserBody;
    this.vUserHeadBg = vUserHeadBg;
    this.vUserList = vUserList;
    this.vUserOne = vUserOne;
    this.vUserSend = vUserSend;
    this.vp = vp;
  }

  /**
   * Returns the root with its concrete RootLinearLayout type instead of View.
   */
  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the return value is the layout root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogGiftBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported by its id.
    int id;
    // id always names the view being looked up, so any break leaves the failing id in it. Example:
    // if every lookup before vUserAll succeeds but that one returns null, id is R.id.Jd when
    // control reaches the error report.
    missingId: {
      id = R.id.u0;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.y2;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.n3;
      RecyclerView rvEnter = ViewBindings.findChildViewById(rootView, id);
      if (rvEnter == null) {
        break missingId;
      }

      id = R.id.p3;
      RecyclerView rvGiftUser = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftUser == null) {
        break missingId;
      }

      id = R.id.z4;
      // The generic lookup result is cast to the declared variable type on assignment.
      MarqueeTextView tvDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDes == null) {
        break missingId;
      }

      id = R.id.A4;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.C5;
      TextView tvMyGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGold == null) {
        break missingId;
      }

      id = R.id.R6;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v7;
      ImageView vBagEnter = ViewBindings.findChildViewById(rootView, id);
      if (vBagEnter == null) {
        break missingId;
      }

      id = R.id.Y7;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.p8;
      ConstraintLayout vDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDetail == null) {
        break missingId;
      }

      id = R.id.q8;
      TextView vDetailJump = ViewBindings.findChildViewById(rootView, id);
      if (vDetailJump == null) {
        break missingId;
      }

      id = R.id.da;
      // The same HorizontalMenuView class backs two fields, vMenuTab and vSendCountTab, told apart
      // only by id.
      HorizontalMenuView vMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (vMenuTab == null) {
        break missingId;
      }

      id = R.id.Nc;
      HorizontalMenuView vSendCountTab = ViewBindings.findChildViewById(rootView, id);
      if (vSendCountTab == null) {
        break missingId;
      }

      id = R.id.Jd;
      TextView vUserAll = ViewBindings.findChildViewById(rootView, id);
      if (vUserAll == null) {
        break missingId;
      }

      id = R.id.Kd;
      FrameLayout vUserBody = ViewBindings.findChildViewById(rootView, id);
      if (vUserBody == null) {
        break missingId;
      }

      id = R.id.Ld;
      View vUserHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (vUserHeadBg == null) {
        break missingId;
      }

      id = R.id.Md;
      LinearLayout vUserList = ViewBindings.findChildViewById(rootView, id);
      if (vUserList == null) {
        break missingId;
      }

      id = R.id.Nd;
      ConstraintLayout vUserOne = ViewBindings.findChildViewById(rootView, id);
      if (vUserOne == null) {
        break missingId;
      }

      id = R.id.Rd;
      TextView vUserSend = ViewBindings.findChildViewById(rootView, id);
      if (vUserSend == null) {
        break missingId;
      }

      id = R.id.ae;
      // Last required view; past this check all lookups have passed and the binding can be built.
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast here is what enforces the root type; lookups alone do not check it.
      return new MDialogGiftBinding((RootLinearLayout) rootView, ivDetail, ivUserHead, rvEnter,
          rvGiftUser, tvDetailDes, tvDetailName, tvMyGold, tvUserName, vBagEnter, vClose, vDetail,
          vDetailJump, vMenuTab, vSendCountTab, vUserAll, vUserBody, vUserHeadBg, vUserList,
          vUserOne, vUserSend, vp);
    }
    // Converts the failing integer id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns without throwing; Java requires a return
    // statement on this path.
    return null;
  }
}
