/*
 * Binds a dialog layout rooted in a RootConstraintLayout to typed references for twenty-five child
 * views. These are four ImageViews, one ProgressBar, fifteen TextViews, one ConstraintLayout, one
 * FrameLayout, two LinearLayouts and one NestedScrollView. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up every child in a fixed order and builds the
 * binding only when all are present. On the first missing id it stops and reports that id's
 * resource name, so later views are never searched. Every field is final and set once by the
 * private constructor, which only bind calls.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomOverBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete RootConstraintLayout type.
   */
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudienceHead;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvAudienceTitle;

  @NonNull
  public final TextView tvDataDetail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHeat;

  @NonNull
  public final TextView tvInteract;

  @NonNull
  public final TextView tvLevelProgress;

  @NonNull
  public final TextView tvLevelTip;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the library ConstraintLayout, unlike the root, so a view of another class with this
   * id fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout vAudience;

  @NonNull
  public final FrameLayout vAudienceHead;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final LinearLayout vData;

  @NonNull
  public final LinearLayout vLevel;

  /**
   * A NestedScrollView child is bound like any other child. The lookup searches under the root, so
   * views inside this scroll container are found too.
   */
  @NonNull
  public final NestedScrollView vOwner;

  /**
   * Takes the root plus twenty-five views in the same order bind finds them. Adding a view means
   * changing this signature, the field list and the lookup chain together.
   */
  private MDialogRoomOverBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ImageView ivAudienceHead, @NonNull ImageView ivHead, @NonNull ImageView ivLevel,
      @NonNull ProgressBar pbLevel, @NonNull TextView tvAudience, @NonNull TextView tvAudienceTitle,
      @NonNull TextView tvDataDetail, @NonNull TextView tvDuration, @NonNull TextView tvFlow,
      @NonNull TextView tvFollow, @NonNull TextView tvHeat, @NonNull TextView tvInteract,
      @NonNull TextView tvLevelProgress, @NonNull TextView tvLevelTip, @NonNull TextView tvOk,
      @NonNull TextView tvPay, @NonNull TextView tvShare, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vAudience,
      @NonNull FrameLayout vAudienceHead, @NonNull ImageView vClose, @NonNull LinearLayout vData,
      @NonNull LinearLayout vLevel, @NonNull NestedScrollView vOwner) {
    this.rootView = rootView;
    this.ivAudienceHead = ivAudienceHead;
    this.ivHead = ivHead;
    this.ivLevel = ivLevel;
    this.pbLevel = pbLevel;
    this.tvAudience = tvAudience;
    this.tvAudienceTitle = tvAudienceTitle;
    this.tvDataDetail = tvDataDetail;
    this.tvDuration = tvDuration;
    this.tvFlow = tvFlow;
    this.tvFollow = tvFollow;
    this.tvHeat = tvHeat;
    this.tvInteract = tvInteract;
    this.tvLevelProgress = tvLevelProgress;
    this.tvLevelTip = tvLevelTip;
    this.tvOk = tvOk;
    this.tvPay = tvPay;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vAudience = vAudience;
    this.vAudienceHead = vAudienceHead;
    this.vClose = vClose;
    this.vData = vData;
    this.vLevel = vLevel;
    this.vOwner = vOwner;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomOverBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step lands after this block with id still naming the view whose lookup
    // returned null. With two views missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.f0;
      // The generic result is cast to ImageView on assignment, so a view with this id but a
      // different class throws ClassCastException instead of reaching the missing-view report.
      ImageView ivAudienceHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAudienceHead == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.a1;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.E2;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.Z3;
      TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.a4;
      TextView tvAudienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceTitle == null) {
        break missingId;
      }

      id = R.id.w4;
      TextView tvDataDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDataDetail == null) {
        break missingId;
      }

      id = R.id.B4;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.H4;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextView tvHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeat == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView tvInteract = ViewBindings.findChildViewById(rootView, id);
      if (tvInteract == null) {
        break missingId;
      }

      id = R.id.o5;
      TextView tvLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelProgress == null) {
        break missingId;
      }

      id = R.id.p5;
      TextView tvLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTip == null) {
        break missingId;
      }

      id = R.id.H5;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.L5;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.B6;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.L6;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.q7;
      ConstraintLayout vAudience = ViewBindings.findChildViewById(rootView, id);
      if (vAudience == null) {
        break missingId;
      }

      id = R.id.r7;
      FrameLayout vAudienceHead = ViewBindings.findChildViewById(rootView, id);
      if (vAudienceHead == null) {
        break missingId;
      }

      id = R.id.Y7;
      // This id is the same one the lock-check binding uses for its close button. Resource ids are
      // shared app-wide, so each layout can reuse it.
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.n8;
      LinearLayout vData = ViewBindings.findChildViewById(rootView, id);
      if (vData == null) {
        break missingId;
      }

      id = R.id.t9;
      LinearLayout vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      id = R.id.Wa;
      NestedScrollView vOwner = ViewBindings.findChildViewById(rootView, id);
      if (vOwner == null) {
        break missingId;
      }

      // All twenty-five children were found at this point. The root cast still throws
      // ClassCastException if the layout's root is not a RootConstraintLayout.
      return new MDialogRoomOverBinding((RootConstraintLayout) rootView, ivAudienceHead, ivHead,
          ivLevel, pbLevel, tvAudience, tvAudienceTitle, tvDataDetail, tvDuration, tvFlow, tvFollow,
          tvHeat, tvInteract, tvLevelProgress, tvLevelTip, tvOk, tvPay, tvShare, tvTip, tvTitle,
          vAudience, vAudienceHead, vClose, vData, vLevel, vOwner);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only when reportMissingView returns normally; the caller then receives null instead
    // of a binding.
    return null;
  }
}
