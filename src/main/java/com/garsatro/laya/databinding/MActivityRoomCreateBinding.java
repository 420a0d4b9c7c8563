/*
 * Binds a layout rooted at RootLinearLayout: a cover image with two related views, several text
 * views, a LinearLayout, a ConstraintLayout body and a final text view. inflate builds the view
 * tree and passes its root to bind. bind resolves thirteen children in a fixed order, and the
 * private constructor stores them in final fields so callers use them without further lookups.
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

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MActivityRoomCreateBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomTag;

  @NonNull
  public final TextView tvRoomTagTip;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final ConstraintLayout vBody;

  @NonNull
  public final ImageView vCoverAdd;

  @NonNull
  public final View vCoverEdit;

  @NonNull
  public final TextView vRoomNoticeTag;

  @NonNull
  public final LinearLayout vRoomTag;

  @NonNull
  public final TextView vRoomTags;

  @NonNull
  public final TextView vRoomTitleTag;

  @NonNull
  public final TextView vSubmit;

  private MActivityRoomCreateBinding(@NonNull RootLinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvRoomNotice, @NonNull TextView tvRoomTag,
      @NonNull TextView tvRoomTagTip, @NonNull TextView tvRoomTitle,
      @NonNull ConstraintLayout vBody, @NonNull ImageView vCoverAdd, @NonNull View vCoverEdit,
      @NonNull TextView vRoomNoticeTag, @NonNull LinearLayout vRoomTag, @NonNull TextView vRoomTags,
      @NonNull TextView vRoomTitleTag, @NonNull TextView vSubmit) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomTag = tvRoomTag;
    this.tvRoomTagTip = tvRoomTagTip;
    this.tvRoomTitle = tvRoomTitle;
    this.vBody = vBody;
    this.vCoverAdd = vCoverAdd;
    this.vCoverEdit = vCoverEdit;
    this.vRoomNoticeTag = vRoomNoticeTag;
    this.vRoomTag = vRoomTag;
    this.vRoomTags = vRoomTags;
    this.vRoomTitleTag = vRoomTitleTag;
    this.vSubmit = vSubmit;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityRoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The view is added to parent below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityRoomCreateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so when several views are missing
    // only the first in this order is reported. For example, if both R.id.oc and R.id.gd are
    // absent, the message names R.id.oc.
    missingId: {
      // R.id.t0 also names the cover image in the room setting binding. Ids may repeat across
      // layouts because each lookup searches only inside this rootView.
      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.j6;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.n6;
      TextView tvRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTag == null) {
        break missingId;
      }

      id = R.id.o6;
      TextView tvRoomTagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTagTip == null) {
        break missingId;
      }

      id = R.id.p6;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.K7;
      // The generic lookup does not check the declared type. If the view with R.id.K7 is not a
      // ConstraintLayout, the assignment fails with a ClassCastException rather than taking the
      // missing-id path.
      ConstraintLayout vBody = ViewBindings.findChildViewById(rootView, id);
      if (vBody == null) {
        break missingId;
      }

      id = R.id.j8;
      ImageView vCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (vCoverAdd == null) {
        break missingId;
      }

      id = R.id.k8;
      // vCoverEdit is kept as a plain View, so a widget of any type with R.id.k8 satisfies this
      // lookup.
      View vCoverEdit = ViewBindings.findChildViewById(rootView, id);
      if (vCoverEdit == null) {
        break missingId;
      }

      id = R.id.oc;
      TextView vRoomNoticeTag = ViewBindings.findChildViewById(rootView, id);
      if (vRoomNoticeTag == null) {
        break missingId;
      }

      id = R.id.rc;
      LinearLayout vRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (vRoomTag == null) {
        break missingId;
      }

      id = R.id.sc;
      TextView vRoomTags = ViewBindings.findChildViewById(rootView, id);
      if (vRoomTags == null) {
        break missingId;
      }

      id = R.id.tc;
      TextView vRoomTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (vRoomTitleTag == null) {
        break missingId;
      }

      id = R.id.gd;
      TextView vSubmit = ViewBindings.findChildViewById(rootView, id);
      if (vSubmit == null) {
        break missingId;
      }

      // rootView must itself be a RootLinearLayout; nothing checks its type before this cast.
      return new MActivityRoomCreateBinding((RootLinearLayout) rootView, ivCover, tvRoomNotice,
          tvRoomTag, tvRoomTagTip, tvRoomTitle, vBody, vCoverAdd, vCoverEdit, vRoomNoticeTag,
          vRoomTag, vRoomTags, vRoomTitleTag, vSubmit);
    }
    // id still holds the failed lookup's id here. The message is "Missing required view with ID: "
    // followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
