/*
 * Binds one card-shaped list item, rooted in a CardView, to twenty-four typed child views: a
 * nine-image grid plus a single image, a user header, text fields, and a horizontally scrolling
 * medal row with share and menu icons. inflate builds the layout and then delegates to bind. bind
 * resolves each child in a fixed sequence and passes them all at once to the private constructor.
 * The holder is built only when every lookup succeeds, so a caller can use any field without null
 * checks. If any lookup fails, only the first missing ID is reported.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

/**
 * The fields mirror the layout one to one, and their order matches both the constructor parameters
 * and the lookup order in bind.
 */
public final class ItemMomentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * iv1 to iv9 are nine separate image views rather than an array, so code that fills them must
   * name each field; bind looks them up in numeric order.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivHead;

  /**
   * ivSingle is a separate image view from the nine numbered ones and is bound independently of
   * them.
   */
  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTime;

  /**
   * vFollow is bound as a TextView, so its text can be set directly even though its name does not
   * start with tv.
   */
  @NonNull
  public final TextView vFollow;

  @NonNull
  public final ImageView vGender;

  /**
   * vImageBody is typed as a ConstraintLayout, so callers get the layout type and not just a
   * generic view.
   */
  @NonNull
  public final ConstraintLayout vImageBody;

  /**
   * vMedalList is a LinearLayout and vMedalRow a HorizontalScrollView; both are resolved from the
   * same root, and bind does not check how they are nested.
   */
  @NonNull
  public final LinearLayout vMedalList;

  @NonNull
  public final HorizontalScrollView vMedalRow;

  @NonNull
  public final ImageView vMenu;

  @NonNull
  public final ImageView vShare;

  @NonNull
  public final ConstraintLayout vUser;

  /**
   * Takes the root and twenty-four children in field order; because it is private, only bind can
   * call it, after every lookup has returned a non-null view.
   */
  private ItemMomentBinding(@NonNull CardView rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull ImageView ivHead,
      @NonNull ImageView ivSingle, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvReplay, @NonNull TextView tvTime,
      @NonNull TextView vFollow, @NonNull ImageView vGender, @NonNull ConstraintLayout vImageBody,
      @NonNull LinearLayout vMedalList, @NonNull HorizontalScrollView vMedalRow,
      @NonNull ImageView vMenu, @NonNull ImageView vShare, @NonNull ConstraintLayout vUser) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivHead = ivHead;
    this.ivSingle = ivSingle;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvReplay = tvReplay;
    this.tvTime = tvTime;
    this.vFollow = vFollow;
    this.vGender = vGender;
    this.vImageBody = vImageBody;
    this.vMedalList = vMedalList;
    this.vMedalRow = vMedalRow;
    this.vMenu = vMenu;
    this.vShare = vShare;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and is attached by addView when the flag is set,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The twenty-four lookups run in the same order as the fields, starting with the nine
      // numbered images. id is updated before each one so that it always names the view being
      // searched for.
      id = R.id.S;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.U;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.V;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.W;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.X;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.Y;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.a0;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.e2;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.q5;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // R.id.D5 is the same ID that ItemGoldBinding uses for its tvName. Because each binding
      // searches only its own root, the two layouts do not clash.
      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.e6;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.K6;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.F8;
      TextView vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = R.id.H8;
      ImageView vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.k9;
      ConstraintLayout vImageBody = ViewBindings.findChildViewById(rootView, id);
      if (vImageBody == null) {
        break missingId;
      }

      id = R.id.O9;
      LinearLayout vMedalList = ViewBindings.findChildViewById(rootView, id);
      if (vMedalList == null) {
        break missingId;
      }

      id = R.id.Q9;
      HorizontalScrollView vMedalRow = ViewBindings.findChildViewById(rootView, id);
      if (vMedalRow == null) {
        break missingId;
      }

      id = R.id.T9;
      ImageView vMenu = ViewBindings.findChildViewById(rootView, id);
      if (vMenu == null) {
        break missingId;
      }

      id = R.id.Uc;
      ImageView vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      id = R.id.Id;
      ConstraintLayout vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      // rootView must be a CardView; passing a view of another type throws ClassCastException at
      // this cast.
      return new ItemMomentBinding((CardView) rootView, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9,
          ivHead, ivSingle, tvContent, tvLike, tvName, tvReplay, tvTime, vFollow, vGender,
          vImageBody, vMedalList, vMedalRow, vMenu, vShare, vUser);
    }
    // Reached only after a break. The integer id is converted to its resource name, so the message
    // names the first missing view; for example, it names R.id.F8 when vFollow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
