/*
 * Binds the R.layout.j2 layout to a root ConstraintLayout and seven required children: two
 * ImageViews, an ImageNumberView, three TextViews and a LinearLayout. bind resolves the ids in
 * declaration order, each into the type of its variable. It builds the holder only when all seven
 * are present; otherwise it reports the first missing id. Fields are final and public, so callers
 * read the views directly.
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

public final class MViewSendGiftNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSendGiftNotice;

  /**
   * This is the project's own ImageNumberView type rather than a platform widget, so the view
   * found under c2 must be of that class.
   */
  @NonNull
  public final ImageNumberView ivSendGiftNoticeCombo;

  @NonNull
  public final ImageView ivSendGiftNoticeHead;

  @NonNull
  public final TextView tvSendGiftNoticeName;

  @NonNull
  public final TextView tvSendGiftNoticeSend;

  @NonNull
  public final TextView tvSendGiftNoticeTarget;

  /**
   * A LinearLayout container, looked up separately from ivSendGiftNoticeCombo, which is found
   * under its own id.
   */
  @NonNull
  public final LinearLayout vSendGiftNoticeCombo;

  private MViewSendGiftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSendGiftNotice, @NonNull ImageNumberView ivSendGiftNoticeCombo,
      @NonNull ImageView ivSendGiftNoticeHead, @NonNull TextView tvSendGiftNoticeName,
      @NonNull TextView tvSendGiftNoticeSend, @NonNull TextView tvSendGiftNoticeTarget,
      @NonNull LinearLayout vSendGiftNoticeCombo) {
    this.rootView = rootView;
    this.ivSendGiftNotice = ivSendGiftNotice;
    this.ivSendGiftNoticeCombo = ivSendGiftNoticeCombo;
    this.ivSendGiftNoticeHead = ivSendGiftNoticeHead;
    this.tvSendGiftNoticeName = tvSendGiftNoticeName;
    this.tvSendGiftNoticeSend = tvSendGiftNoticeSend;
    this.tvSendGiftNoticeTarget = tvSendGiftNoticeTarget;
    this.vSendGiftNoticeCombo = vSendGiftNoticeCombo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewSendGiftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewSendGiftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and is added to only when attachToParent is true,
    // which then requires it to be non-null.
    View root = inflater.inflate(R.layout.j2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewSendGiftNoticeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.b2;
      ImageView ivSendGiftNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftNotice == null) {
        break missingId;
      }

      id = R.id.c2;
      // The result type is inferred from the variable. A view of another class under c2 causes a
      // ClassCastException rather than the missing-view report.
      ImageNumberView ivSendGiftNoticeCombo = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftNoticeCombo == null) {
        break missingId;
      }

      id = R.id.d2;
      ImageView ivSendGiftNoticeHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftNoticeHead == null) {
        break missingId;
      }

      id = R.id.y6;
      TextView tvSendGiftNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftNoticeName == null) {
        break missingId;
      }

      id = R.id.z6;
      TextView tvSendGiftNoticeSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftNoticeSend == null) {
        break missingId;
      }

      id = R.id.A6;
      TextView tvSendGiftNoticeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftNoticeTarget == null) {
        break missingId;
      }

      id = R.id.Qc;
      // Qc is checked last. Any earlier missing id stops the walk before this line, so it is
      // reported instead.
      LinearLayout vSendGiftNoticeCombo = ViewBindings.findChildViewById(rootView, id);
      if (vSendGiftNoticeCombo == null) {
        break missingId;
      }

      // All seven children are known to be non-null here. The root cast still throws if the root
      // is not a ConstraintLayout.
      return new MViewSendGiftNoticeBinding((ConstraintLayout) rootView, ivSendGiftNotice,
          ivSendGiftNoticeCombo, ivSendGiftNoticeHead, tvSendGiftNoticeName, tvSendGiftNoticeSend,
          tvSendGiftNoticeTarget, vSendGiftNoticeCombo);
    }
    // The failing id is named by its full resource name in the reported message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
