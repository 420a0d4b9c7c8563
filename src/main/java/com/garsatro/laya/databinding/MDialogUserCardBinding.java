/*
 * Binds layout R.layout.K0, rooted at a RootConstraintLayout, to thirty child views plus one
 * nested binding. The inflate overloads inflate the layout and pass it to bind, which looks up
 * each child by id in a fixed order and stops at the first one missing. The included view found
 * under R.id.L is not stored itself: it is wrapped by ViewUidBinding.bind, and that nested binding
 * fills inUid. The private constructor receives every result at once, so all fields are final and
 * set a single time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.common.view.tv.MarqueeTextView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogUserCardBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot with its RootConstraintLayout type.
   */
  @NonNull
  private final RootConstraintLayout rootView;

  /**
   * Holds the binding that ViewUidBinding.bind returns for the view under R.id.L, not that View
   * itself, so reaching its children goes through this object.
   */
  @NonNull
  public final ViewUidBinding inUid;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvFans;

  /**
   * Declared as the custom MarqueeTextView, so the assignment in bind casts the generic lookup
   * result to that class and throws ClassCastException if the view under R.id.X4 is of another
   * type.
   */
  @NonNull
  public final MarqueeTextView tvGuild;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWealth;

  @NonNull
  public final TextView vAt;

  /**
   * Typed as plain View, so any view class under its id is accepted; vHeadBg and vOut are typed
   * the same way.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final LinearLayout vCertList;

  @NonNull
  public final LinearLayout vFans;

  @NonNull
  public final TextView vFollow;

  @NonNull
  public final LinearLayout vGender;

  @NonNull
  public final ConstraintLayout vHead;

  @NonNull
  public final View vHeadBg;

  /**
   * Like vHeadWidget and vSkin, this field is typed ImageSvgaView, so bind's assignment demands
   * that class for the view under its id.
   */
  @NonNull
  public final ImageSvgaView vHeadFrame;

  @NonNull
  public final ImageSvgaView vHeadWidget;

  @NonNull
  public final LinearLayout vMedalList;

  /**
   * Typed HorizontalScrollView, as is vUidRow, so the views under R.id.Q9 and R.id.Dd must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView vMedalRow;

  @NonNull
  public final LinearLayout vMenuRow;

  @NonNull
  public final LinearLayout vMessage;

  @NonNull
  public final ImageView vMore;

  @NonNull
  public final View vOut;

  @NonNull
  public final TextView vProfile;

  @NonNull
  public final LinearLayout vRelationRow;

  @NonNull
  public final TextView vReport;

  @NonNull
  public final ImageSvgaView vSkin;

  @NonNull
  public final HorizontalScrollView vUidRow;

  @NonNull
  public final LinearLayout vWealth;

  /**
   * Parameter order matches the argument list in bind's return statement, and each view is stored
   * exactly as given.
   */
  private MDialogUserCardBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ViewUidBinding inUid, @NonNull ImageView ivGender, @NonNull ImageView ivHead,
      @NonNull ImageView ivRole, @NonNull TextView tvAge, @NonNull TextView tvFans,
      @NonNull MarqueeTextView tvGuild, @NonNull TextView tvName, @NonNull TextView tvWealth,
      @NonNull TextView vAt, @NonNull View vBg, @NonNull LinearLayout vCertList,
      @NonNull LinearLayout vFans, @NonNull TextView vFollow, @NonNull LinearLayout vGender,
      @NonNull ConstraintLayout vHead, @NonNull View vHeadBg, @NonNull ImageSvgaView vHeadFrame,
      @NonNull ImageSvgaView vHeadWidget, @NonNull LinearLayout vMedalList,
      @NonNull HorizontalScrollView vMedalRow, @NonNull LinearLayout vMenuRow,
      @NonNull LinearLayout vMessage, @NonNull ImageView vMore, @NonNull View vOut,
      @NonNull TextView vProfile, @NonNull LinearLayout vRelationRow, @NonNull TextView vReport,
      @NonNull ImageSvgaView vSkin, @NonNull HorizontalScrollView vUidRow,
      @NonNull LinearLayout vWealth) {
    this.rootView = rootView;
    this.inUid = inUid;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivRole = ivRole;
    this.tvAge = tvAge;
    this.tvFans = tvFans;
    this.tvGuild = tvGuild;
    this.tvName = tvName;
    this.tvWealth = tvWealth;
    this.vAt = vAt;
    this.vBg = vBg;
    this.vCertList = vCertList;
    this.vFans = vFans;
    this.vFollow = vFollow;
    this.vGender = vGender;
    this.vHead = vHead;
    this.vHeadBg = vHeadBg;
    this.vHeadFrame = vHeadFrame;
    this.vHeadWidget = vHeadWidget;
    this.vMedalList = vMedalList;
    this.vMedalRow = vMedalRow;
    this.vMenuRow = vMenuRow;
    this.vMessage = vMessage;
    this.vMore = vMore;
    this.vOut = vOut;
    this.vProfile = vProfile;
    this.vRelationRow = vRelationRow;
    this.vReport = vReport;
    this.vSkin = vSkin;
    this.vUidRow = vUidRow;
    this.vWealth = vWealth;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.K0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogUserCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the current lookup, so the error after the block names the first missing view. For
    // example, if ivHead is absent, id is R.id.N0 and none of the later views are looked up.
    missingId: {
      id = R.id.L;
      // Looked up as a plain View because it is handed to ViewUidBinding.bind rather than stored
      // directly.
      View inUid = ViewBindings.findChildViewById(rootView, id);
      if (inUid == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, ahead of the remaining lookups for
      // ivGender and the views after it.
      ViewUidBinding binding_inUid = ViewUidBinding.bind(inUid);

      id = R.id.C0;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.P1;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.C4;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.X4;
      MarqueeTextView tvGuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGuild == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.Z6;
      TextView tvWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWealth == null) {
        break missingId;
      }

      id = R.id.p7;
      TextView vAt = ViewBindings.findChildViewById(rootView, id);
      if (vAt == null) {
        break missingId;
      }

      id = R.id.C7;
      // With only View as the target type, this lookup checks presence and imposes no class.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.Q7;
      LinearLayout vCertList = ViewBindings.findChildViewById(rootView, id);
      if (vCertList == null) {
        break missingId;
      }

      id = R.id.B8;
      LinearLayout vFans = ViewBindings.findChildViewById(rootView, id);
      if (vFans == null) {
        break missingId;
      }

      id = R.id.F8;
      TextView vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = R.id.H8;
      LinearLayout vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.U8;
      // Assigned as ConstraintLayout, so the view under R.id.U8 must be that class or a subclass
      // of it.
      ConstraintLayout vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }

      id = R.id.V8;
      View vHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (vHeadBg == null) {
        break missingId;
      }

      id = R.id.W8;
      ImageSvgaView vHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (vHeadFrame == null) {
        break missingId;
      }

      id = R.id.Y8;
      ImageSvgaView vHeadWidget = ViewBindings.findChildViewById(rootView, id);
      if (vHeadWidget == null) {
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

      id = R.id.aa;
      LinearLayout vMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (vMenuRow == null) {
        break missingId;
      }

      id = R.id.fa;
      LinearLayout vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
        break missingId;
      }

      id = R.id.sa;
      ImageView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.Va;
      View vOut = ViewBindings.findChildViewById(rootView, id);
      if (vOut == null) {
        break missingId;
      }

      id = R.id.Eb;
      TextView vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.Wb;
      LinearLayout vRelationRow = ViewBindings.findChildViewById(rootView, id);
      if (vRelationRow == null) {
        break missingId;
      }

      id = R.id.Xb;
      TextView vReport = ViewBindings.findChildViewById(rootView, id);
      if (vReport == null) {
        break missingId;
      }

      id = R.id.Yc;
      ImageSvgaView vSkin = ViewBindings.findChildViewById(rootView, id);
      if (vSkin == null) {
        break missingId;
      }

      id = R.id.Dd;
      HorizontalScrollView vUidRow = ViewBindings.findChildViewById(rootView, id);
      if (vUidRow == null) {
        break missingId;
      }

      id = R.id.Xd;
      LinearLayout vWealth = ViewBindings.findChildViewById(rootView, id);
      if (vWealth == null) {
        break missingId;
      }

      // Arguments follow constructor order, and binding_inUid, not the raw included view, fills
      // inUid.
      return new MDialogUserCardBinding((RootConstraintLayout) rootView, binding_inUid, ivGender,
          ivHead, ivRole, tvAge, tvFans, tvGuild, tvName, tvWealth, vAt, vBg, vCertList, vFans,
          vFollow, vGender, vHead, vHeadBg, vHeadFrame, vHeadWidget, vMedalList, vMedalRow, vMenuRow,
          vMessage, vMore, vOut, vProfile, vRelationRow, vReport, vSkin, vUidRow, vWealth);
    }
    // id here is the first lookup that returned null, converted to its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
