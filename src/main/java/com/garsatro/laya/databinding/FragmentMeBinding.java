/*
 * Binds a layout whose root is a FrameLayout to typed public references for its child views, plus
 * one nested binding for an included layout. inflate inflates the layout and passes the root to
 * bind, and bind can also be called on a view already inflated from that layout. bind resolves
 * each child by id in a fixed order and binds the included layout through ViewUidBinding as soon
 * as its root is found. It builds the instance only after every lookup succeeds. The first view
 * not found ends the lookups and is reported by resource name through BindingErrors.fail. All
 * fields are final and set once by the private constructor.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.ClickHorizontalScrollView;
import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.common.view.tv.FontTextView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the view it is given to that type, and getRoot returns it
   * under this narrower type rather than the View declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view. The child found under its id is passed to
   * ViewUidBinding.bind, so that layout's own children are reached through this object.
   */
  @NonNull
  public final ViewUidBinding inUid;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final TextView tvFansNew;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowName;

  /**
   * Declared as the FontTextView subclass so callers can use its methods without casting. Because
   * the generic lookup result is assigned to a variable of this type, a view of another class
   * under this id fails with ClassCastException in bind instead of returning null.
   */
  @NonNull
  public final FontTextView tvMyGold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final TextView tvVisitorNew;

  @NonNull
  public final TextView vAbout;

  @NonNull
  public final ConstraintLayout vAccount;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup, and bind
   * checks only that it is present. The same holds for the other fields declared as View.
   */
  @NonNull
  public final View vAccountArrow;

  @NonNull
  public final TextView vAgent;

  @NonNull
  public final TextView vAnchor;

  @NonNull
  public final TextView vBag;

  @NonNull
  public final View vBagRedPoint;

  @NonNull
  public final TextView vCollect;

  @NonNull
  public final LinearLayout vFans;

  @NonNull
  public final TextView vFansClub;

  @NonNull
  public final TextView vFaq;

  @NonNull
  public final LinearLayout vFollow;

  @NonNull
  public final LinearLayout vGender;

  @NonNull
  public final TextView vGuild;

  @NonNull
  public final LinearLayout vGuildAgent;

  /**
   * A Space has no drawing of its own, but bind still treats it as required, so removing it from
   * the layout makes binding fail like any other missing view.
   */
  @NonNull
  public final Space vGuildAgentSpace;

  @NonNull
  public final ImageSvgaView vHeadFrame;

  @NonNull
  public final ImageSvgaView vHeadWidget;

  @NonNull
  public final TextView vLevel;

  @NonNull
  public final View vLevelRedPoint;

  @NonNull
  public final TextView vMedal;

  @NonNull
  public final LinearLayout vMedalList;

  @NonNull
  public final View vMedalRedPoint;

  @NonNull
  public final ClickHorizontalScrollView vMedalRow;

  @NonNull
  public final ConstraintLayout vMiddle;

  @NonNull
  public final ConstraintLayout vProfile;

  @NonNull
  public final View vProfileEnd;

  @NonNull
  public final LinearLayout vRelation;

  @NonNull
  public final TextView vSetting;

  @NonNull
  public final TextView vStore;

  @NonNull
  public final LinearLayout vVisitor;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Parameters map
   * one-to-one onto fields in the same order.
   */
  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull ViewUidBinding inUid,
      @NonNull ImageView ivAccount, @NonNull ImageView ivGender, @NonNull ImageView ivHead,
      @NonNull ScrollView sv, @NonNull TextView tvAge, @NonNull TextView tvCommonTitle,
      @NonNull TextView tvFans, @NonNull TextView tvFansName, @NonNull TextView tvFansNew,
      @NonNull TextView tvFollow, @NonNull TextView tvFollowName, @NonNull FontTextView tvMyGold,
      @NonNull TextView tvName, @NonNull TextView tvVisitor, @NonNull TextView tvVisitorName,
      @NonNull TextView tvVisitorNew, @NonNull TextView vAbout, @NonNull ConstraintLayout vAccount,
      @NonNull View vAccountArrow, @NonNull TextView vAgent, @NonNull TextView vAnchor,
      @NonNull TextView vBag, @NonNull View vBagRedPoint, @NonNull TextView vCollect,
      @NonNull LinearLayout vFans, @NonNull TextView vFansClub, @NonNull TextView vFaq,
      @NonNull LinearLayout vFollow, @NonNull LinearLayout vGender, @NonNull TextView vGuild,
      @NonNull LinearLayout vGuildAgent, @NonNull Space vGuildAgentSpace,
      @NonNull ImageSvgaView vHeadFrame, @NonNull ImageSvgaView vHeadWidget,
      @NonNull TextView vLevel, @NonNull View vLevelRedPoint, @NonNull TextView vMedal,
      @NonNull LinearLayout vMedalList, @NonNull View vMedalRedPoint,
      @NonNull ClickHorizontalScrollView vMedalRow, @NonNull ConstraintLayout vMiddle,
      @NonNull ConstraintLayout vProfile, @NonNull View vProfileEnd,
      @NonNull LinearLayout vRelation, @NonNull TextView vSetting, @NonNull TextView vStore,
      @NonNull LinearLayout vVisitor) {
    this.rootView = rootView;
    this.inUid = inUid;
    this.ivAccount = ivAccount;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.sv = sv;
    this.tvAge = tvAge;
    this.tvCommonTitle = tvCommonTitle;
    this.tvFans = tvFans;
    this.tvFansName = tvFansName;
    this.tvFansNew = tvFansNew;
    this.tvFollow = tvFollow;
    this.tvFollowName = tvFollowName;
    this.tvMyGold = tvMyGold;
    this.tvName = tvName;
    this.tvVisitor = tvVisitor;
    this.tvVisitorName = tvVisitorName;
    this.tvVisitorNew = tvVisitorNew;
    this.vAbout = vAbout;
    this.vAccount = vAccount;
    this.vAccountArrow = vAccountArrow;
    this.vAgent = vAgent;
    this.vAnchor = vAnchor;
    this.vBag = vBag;
    this.vBagRedPoint = vBagRedPoint;
    this.vCollect = vCollect;
    this.vFans = vFans;
    this.vFansClub = vFansClub;
    this.vFaq = vFaq;
    this.vFollow = vFollow;
    this.vGender = vGender;
    this.vGuild = vGuild;
    this.vGuildAgent = vGuildAgent;
    this.vGuildAgentSpace = vGuildAgentSpace;
    this.vHeadFrame = vHeadFrame;
    this.vHeadWidget = vHeadWidget;
    this.vLevel = vLevel;
    this.vLevelRedPoint = vLevelRedPoint;
    this.vMedal = vMedal;
    this.vMedalList = vMedalList;
    this.vMedalRedPoint = vMedalRedPoint;
    this.vMedalRow = vMedalRow;
    this.vMiddle = vMiddle;
    this.vProfile = vProfile;
    this.vProfileEnd = vProfileEnd;
    this.vRelation = vRelation;
    this.vSetting = vSetting;
    this.vStore = vStore;
    this.vVisitor = vVisitor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout are not generated against any
    // container and the root stays detached. The caller must add it to a hierarchy before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent, which bind
    // requires; parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and dereferences parent, so callers passing true
      // must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id. The successful path returns from inside, so the lines after the block run only on
    // failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both vFans and
      // vFollow were absent, only the id of vFans would be reported, because its lookup comes
      // first.
      id = R.id.L;
      // Looked up as a plain View because only the root of the included layout is needed here; its
      // children are resolved by the nested bind call below.
      View inUid = ViewBindings.findChildViewById(rootView, id);
      if (inUid == null) {
        break missingId;
      }
      // Runs before any of the remaining lookups, so what happens inside ViewUidBinding.bind comes
      // ahead of checks for views further down. Its handling of a missing child of its own lies in
      // that class, not in this method.
      ViewUidBinding binding_inUid = ViewUidBinding.bind(inUid);

      id = R.id.b0;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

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

      id = R.id.P3;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.l4;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.C4;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.F4;
      TextView tvFansName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.G4;
      TextView tvFansNew = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNew == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.J4;
      TextView tvFollowName = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowName == null) {
        break missingId;
      }

      id = R.id.C5;
      // Assigning the generic result to a FontTextView variable inserts a cast here. A different
      // view class under this id throws ClassCastException rather than taking the missing-view
      // path.
      FontTextView tvMyGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGold == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.T6;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.U6;
      TextView tvVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.V6;
      TextView tvVisitorNew = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNew == null) {
        break missingId;
      }

      id = R.id.b7;
      TextView vAbout = ViewBindings.findChildViewById(rootView, id);
      if (vAbout == null) {
        break missingId;
      }

      id = R.id.c7;
      ConstraintLayout vAccount = ViewBindings.findChildViewById(rootView, id);
      if (vAccount == null) {
        break missingId;
      }

      id = R.id.d7;
      View vAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (vAccountArrow == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView vAgent = ViewBindings.findChildViewById(rootView, id);
      if (vAgent == null) {
        break missingId;
      }

      id = R.id.n7;
      TextView vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      id = R.id.u7;
      TextView vBag = ViewBindings.findChildViewById(rootView, id);
      if (vBag == null) {
        break missingId;
      }

      id = R.id.w7;
      View vBagRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vBagRedPoint == null) {
        break missingId;
      }

      id = R.id.Z7;
      TextView vCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCollect == null) {
        break missingId;
      }

      id = R.id.B8;
      LinearLayout vFans = ViewBindings.findChildViewById(rootView, id);
      if (vFans == null) {
        break missingId;
      }

      id = R.id.C8;
      TextView vFansClub = ViewBindings.findChildViewById(rootView, id);
      if (vFansClub == null) {
        break missingId;
      }

      id = R.id.E8;
      TextView vFaq = ViewBindings.findChildViewById(rootView, id);
      if (vFaq == null) {
        break missingId;
      }

      id = R.id.F8;
      LinearLayout vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = R.id.H8;
      LinearLayout vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.R8;
      TextView vGuild = ViewBindings.findChildViewById(rootView, id);
      if (vGuild == null) {
        break missingId;
      }

      id = R.id.S8;
      LinearLayout vGuildAgent = ViewBindings.findChildViewById(rootView, id);
      if (vGuildAgent == null) {
        break missingId;
      }

      id = R.id.T8;
      // Assigning to a Space variable casts the found view, so the layout must place a Space, or a
      // subclass of it, under this id.
      Space vGuildAgentSpace = ViewBindings.findChildViewById(rootView, id);
      if (vGuildAgentSpace == null) {
        break missingId;
      }

      id = R.id.W8;
      // Both ImageSvgaView lookups cast their result to that class. A plain ImageView under either
      // id would throw ClassCastException here rather than be reported as missing.
      ImageSvgaView vHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (vHeadFrame == null) {
        break missingId;
      }

      id = R.id.Y8;
      ImageSvgaView vHeadWidget = ViewBindings.findChildViewById(rootView, id);
      if (vHeadWidget == null) {
        break missingId;
      }

      id = R.id.t9;
      TextView vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      id = R.id.u9;
      View vLevelRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vLevelRedPoint == null) {
        break missingId;
      }

      id = R.id.M9;
      TextView vMedal = ViewBindings.findChildViewById(rootView, id);
      if (vMedal == null) {
        break missingId;
      }

      id = R.id.O9;
      LinearLayout vMedalList = ViewBindings.findChildViewById(rootView, id);
      if (vMedalList == null) {
        break missingId;
      }

      id = R.id.P9;
      View vMedalRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vMedalRedPoint == null) {
        break missingId;
      }

      id = R.id.Q9;
      ClickHorizontalScrollView vMedalRow = ViewBindings.findChildViewById(rootView, id);
      if (vMedalRow == null) {
        break missingId;
      }

      id = R.id.ga;
      ConstraintLayout vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.Eb;
      ConstraintLayout vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.Fb;
      View vProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (vProfileEnd == null) {
        break missingId;
      }

      id = R.id.Vb;
      LinearLayout vRelation = ViewBindings.findChildViewById(rootView, id);
      if (vRelation == null) {
        break missingId;
      }

      id = R.id.Sc;
      TextView vSetting = ViewBindings.findChildViewById(rootView, id);
      if (vSetting == null) {
        break missingId;
      }

      id = R.id.ed;
      TextView vStore = ViewBindings.findChildViewById(rootView, id);
      if (vStore == null) {
        break missingId;
      }

      id = R.id.Sd;
      LinearLayout vVisitor = ViewBindings.findChildViewById(rootView, id);
      if (vVisitor == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Arguments must follow the
      // constructor's parameter order exactly, because many of them share the type TextView or
      // LinearLayout, and swapping two of the same type would compile yet bind fields to the wrong
      // views.
      return new FragmentMeBinding((FrameLayout) rootView, binding_inUid, ivAccount, ivGender,
          ivHead, sv, tvAge, tvCommonTitle, tvFans, tvFansName, tvFansNew, tvFollow, tvFollowName,
          tvMyGold, tvName, tvVisitor, tvVisitorName, tvVisitorNew, vAbout, vAccount, vAccountArrow,
          vAgent, vAnchor, vBag, vBagRedPoint, vCollect, vFans, vFansClub, vFaq, vFollow, vGender,
          vGuild, vGuildAgent, vGuildAgentSpace, vHeadFrame, vHeadWidget, vLevel, vLevelRedPoint,
          vMedal, vMedalList, vMedalRedPoint, vMedalRow, vMiddle, vProfile, vProfileEnd, vRelation,
          vSetting, vStore, vVisitor);
    }
    // getResources comes from the root view, and getResourceName turns the numeric id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines the fixed prefix with the name of the first id in lookup order that was
    // not found, so only one missing view is reported per failed call.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
