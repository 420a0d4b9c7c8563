/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each child
 * without calling findViewById themselves. Callers either inflate the layout through inflate,
 * which then delegates to bind, or pass an already inflated root straight to bind. bind looks up
 * each required ID under the root in a fixed order and wraps two included sub-layouts in their own
 * binding classes. It constructs the object only after every lookup has found a view. The instance
 * holds no other state: the private constructor sets its fields once and they never change.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.room.view.SeatVolumeView;

import unnamed.BindingErrors;

/**
 * Meets the ViewBinding contract through the private rootView field returned by getRoot; every
 * other field is public so callers read the views directly.
 */
public final class MRoomModeChatBinding implements ViewBinding {
  /**
   * Root of the hierarchy that bind received, cast to ConstraintLayout; kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing; it is
   * still required here like any other child.
   */
  @NonNull
  public final Barrier barrierHostEnd;

  /**
   * Not a view but the binding of an included sub-layout, made in bind by passing the included
   * root to MViewRoomBottomBinding.bind; its own children are reached through this object.
   */
  @NonNull
  public final MViewRoomBottomBinding inBottom;

  /**
   * Built the same way as inBottom, through MViewRoomUidBinding.bind on the included root.
   */
  @NonNull
  public final MViewRoomUidBinding inUid;

  @NonNull
  public final ImageView ivHostAction;

  @NonNull
  public final ImageView ivHostFollow;

  @NonNull
  public final ImageView ivHostHead;

  @NonNull
  public final ImageView ivHostHeadBg;

  @NonNull
  public final ImageView ivHostState;

  @NonNull
  public final ImageView ivRoomClose;

  @NonNull
  public final RecyclerView rvFansClub;

  @NonNull
  public final Space spaceTopBgEnd;

  @NonNull
  public final TextView tvFansClub;

  @NonNull
  public final TextView tvHostLevel;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomOnlineCount;

  @NonNull
  public final TextView tvRoomPoints;

  @NonNull
  public final TextView tvRoomRank;

  /**
   * This class only holds the WebView reference; nothing here loads content into it or configures
   * it.
   */
  @NonNull
  public final WebView vActiveEnter;

  @NonNull
  public final LinearLayout vEndBody;

  /**
   * A ViewStub's target layout is not inflated until inflate is called on it, and because this
   * field is final it keeps pointing at the stub, not at the view that replaces it, so keep the
   * view that inflate returns.
   */
  @NonNull
  public final ViewStub vEnterNoticeBody;

  @NonNull
  public final ConstraintLayout vHost;

  @NonNull
  public final ImageSvgaView vHostFrame;

  /**
   * Typed only as View, so anything type specific needs a cast by the caller.
   */
  @NonNull
  public final View vHostInfo;

  @NonNull
  public final LinearLayout vHostLevel;

  @NonNull
  public final SeatVolumeView vHostVolume;

  @NonNull
  public final ImageSvgaView vHostWidget;

  @NonNull
  public final TextView vNewMessage;

  /**
   * Same ViewStub rule as vEnterNoticeBody: after inflation, use the returned view rather than
   * this field.
   */
  @NonNull
  public final ViewStub vPk;

  @NonNull
  public final LinearLayout vPropList;

  @NonNull
  public final LinearLayout vRoomNotice;

  @NonNull
  public final LinearLayout vRoomPoints;

  @NonNull
  public final LinearLayout vRoomRank;

  @NonNull
  public final FrameLayout vSeatListBody;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final LinearLayout vTagEnd;

  @NonNull
  public final ConstraintLayout vTagRow;

  @NonNull
  public final LinearLayout vTagStart;

  @NonNull
  public final TextView vTestEnter;

  @NonNull
  public final ConstraintLayout vTop;

  @NonNull
  public final View vTopBg;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter
   * after all lookups succeed; many adjacent parameters share a type, so a swapped argument in the
   * call from bind would still compile and silently bind the wrong view.
   */
  private MRoomModeChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHostEnd, @NonNull MViewRoomBottomBinding inBottom,
      @NonNull MViewRoomUidBinding inUid, @NonNull ImageView ivHostAction,
      @NonNull ImageView ivHostFollow, @NonNull ImageView ivHostHead, @NonNull ImageView ivHostHeadBg,
      @NonNull ImageView ivHostState, @NonNull ImageView ivRoomClose,
      @NonNull RecyclerView rvFansClub, @NonNull Space spaceTopBgEnd, @NonNull TextView tvFansClub,
      @NonNull TextView tvHostLevel, @NonNull TextView tvHostName, @NonNull TextView tvRoomNotice,
      @NonNull TextView tvRoomOnlineCount, @NonNull TextView tvRoomPoints,
      @NonNull TextView tvRoomRank, @NonNull WebView vActiveEnter, @NonNull LinearLayout vEndBody,
      @NonNull ViewStub vEnterNoticeBody, @NonNull ConstraintLayout vHost,
      @NonNull ImageSvgaView vHostFrame, @NonNull View vHostInfo, @NonNull LinearLayout vHostLevel,
      @NonNull SeatVolumeView vHostVolume, @NonNull ImageSvgaView vHostWidget,
      @NonNull TextView vNewMessage, @NonNull ViewStub vPk, @NonNull LinearLayout vPropList,
      @NonNull LinearLayout vRoomNotice, @NonNull LinearLayout vRoomPoints,
      @NonNull LinearLayout vRoomRank, @NonNull FrameLayout vSeatListBody, @NonNull View vStatusBar,
      @NonNull LinearLayout vTagEnd, @NonNull ConstraintLayout vTagRow,
      @NonNull LinearLayout vTagStart, @NonNull TextView vTestEnter,
      @NonNull ConstraintLayout vTop, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.barrierHostEnd = barrierHostEnd;
    this.inBottom = inBottom;
    this.inUid = inUid;
    this.ivHostAction = ivHostAction;
    this.ivHostFollow = ivHostFollow;
    this.ivHostHead = ivHostHead;
    this.ivHostHeadBg = ivHostHeadBg;
    this.ivHostState = ivHostState;
    this.ivRoomClose = ivRoomClose;
    this.rvFansClub = rvFansClub;
    this.spaceTopBgEnd = spaceTopBgEnd;
    this.tvFansClub = tvFansClub;
    this.tvHostLevel = tvHostLevel;
    this.tvHostName = tvHostName;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomOnlineCount = tvRoomOnlineCount;
    this.tvRoomPoints = tvRoomPoints;
    this.tvRoomRank = tvRoomRank;
    this.vActiveEnter = vActiveEnter;
    this.vEndBody = vEndBody;
    this.vEnterNoticeBody = vEnterNoticeBody;
    this.vHost = vHost;
    this.vHostFrame = vHostFrame;
    this.vHostInfo = vHostInfo;
    this.vHostLevel = vHostLevel;
    this.vHostVolume = vHostVolume;
    this.vHostWidget = vHostWidget;
    this.vNewMessage = vNewMessage;
    this.vPk = vPk;
    this.vPropList = vPropList;
    this.vRoomNotice = vRoomNotice;
    this.vRoomPoints = vRoomPoints;
    this.vRoomRank = vRoomRank;
    this.vSeatListBody = vSeatListBody;
    this.vStatusBar = vStatusBar;
    this.vTagEnd = vTagEnd;
    this.vTagRow = vTagRow;
    this.vTagStart = vTagStart;
    this.vTestEnter = vTestEnter;
    this.vTop = vTop;
    this.vTopBg = vTopBg;
  }

  /**
   * Returns the very root instance bind received, so attaching or removing it moves the whole
   * bound hierarchy with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
   * and the caller must attach and size the view itself.
   */
  @NonNull
  public static MRoomModeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, is passed to LayoutInflater only so it generates matching LayoutParams;
   * attachToRoot is always false, so inflate returns the layout's own root rather than the parent,
   * and that root is what bind needs.
   */
  @NonNull
  public static MRoomModeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.F1, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, and its lookups search only below root, so the result is the
    // same whether or not the view was added.
    return bind(root);
  }

  @NonNull
  public static MRoomModeChatBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; because it is assigned before each search, after a
    // break it names the first view that was not found.
    int id;
    // Labeled block used as a single failure exit: a missing view breaks out to the error path
    // after the block and skips the constructor call.
    missingId: {
      id = R.id.b;
      // findChildViewById searches the root's descendants, not the root itself, so an ID set on
      // the root element would never match here.
      Barrier barrierHostEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierHostEnd == null) {
        break missingId;
      }

      id = R.id.A;
      View inBottom = ViewBindings.findChildViewById(rootView, id);
      if (inBottom == null) {
        break missingId;
      }
      // The included root is bound at once; a view missing inside that sub-layout is reported by
      // MViewRoomBottomBinding.bind, not by the labeled block here.
      MViewRoomBottomBinding binding_inBottom = MViewRoomBottomBinding.bind(inBottom);

      id = R.id.L;
      View inUid = ViewBindings.findChildViewById(rootView, id);
      if (inUid == null) {
        break missingId;
      }
      // Same handling for the second included layout, through its own binding class.
      MViewRoomUidBinding binding_inUid = MViewRoomUidBinding.bind(inUid);

      // The remaining lookups follow field order; for example, if the views for R.id.T0 and
      // R.id.U0 are both absent, the break happens at T0, so only T0 is reported.
      id = R.id.T0;
      ImageView ivHostAction = ViewBindings.findChildViewById(rootView, id);
      if (ivHostAction == null) {
        break missingId;
      }

      id = R.id.U0;
      ImageView ivHostFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivHostFollow == null) {
        break missingId;
      }

      id = R.id.V0;
      ImageView ivHostHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHostHead == null) {
        break missingId;
      }

      id = R.id.W0;
      ImageView ivHostHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHostHeadBg == null) {
        break missingId;
      }

      id = R.id.X0;
      ImageView ivHostState = ViewBindings.findChildViewById(rootView, id);
      if (ivHostState == null) {
        break missingId;
      }

      id = R.id.Q1;
      ImageView ivRoomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomClose == null) {
        break missingId;
      }

      id = R.id.o3;
      RecyclerView rvFansClub = ViewBindings.findChildViewById(rootView, id);
      if (rvFansClub == null) {
        break missingId;
      }

      id = R.id.O3;
      Space spaceTopBgEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopBgEnd == null) {
        break missingId;
      }

      id = R.id.D4;
      TextView tvFansClub = ViewBindings.findChildViewById(rootView, id);
      if (tvFansClub == null) {
        break missingId;
      }

      id = R.id.c5;
      TextView tvHostLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHostLevel == null) {
        break missingId;
      }

      id = R.id.d5;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.j6;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.k6;
      TextView tvRoomOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOnlineCount == null) {
        break missingId;
      }

      id = R.id.l6;
      TextView tvRoomPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPoints == null) {
        break missingId;
      }

      id = R.id.m6;
      TextView tvRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRank == null) {
        break missingId;
      }

      id = R.id.e7;
      WebView vActiveEnter = ViewBindings.findChildViewById(rootView, id);
      if (vActiveEnter == null) {
        break missingId;
      }

      id = R.id.x8;
      LinearLayout vEndBody = ViewBindings.findChildViewById(rootView, id);
      if (vEndBody == null) {
        break missingId;
      }

      id = R.id.z8;
      // When a stub is inflated it is removed from its parent, so a later bind on the same root
      // finds a view here only if the view that replaced it carries this same ID.
      ViewStub vEnterNoticeBody = ViewBindings.findChildViewById(rootView, id);
      if (vEnterNoticeBody == null) {
        break missingId;
      }

      id = R.id.d9;
      ConstraintLayout vHost = ViewBindings.findChildViewById(rootView, id);
      if (vHost == null) {
        break missingId;
      }

      id = R.id.e9;
      ImageSvgaView vHostFrame = ViewBindings.findChildViewById(rootView, id);
      if (vHostFrame == null) {
        break missingId;
      }

      id = R.id.f9;
      View vHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (vHostInfo == null) {
        break missingId;
      }

      id = R.id.g9;
      LinearLayout vHostLevel = ViewBindings.findChildViewById(rootView, id);
      if (vHostLevel == null) {
        break missingId;
      }

      id = R.id.h9;
      SeatVolumeView vHostVolume = ViewBindings.findChildViewById(rootView, id);
      if (vHostVolume == null) {
        break missingId;
      }

      id = R.id.i9;
      ImageSvgaView vHostWidget = ViewBindings.findChildViewById(rootView, id);
      if (vHostWidget == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView vNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (vNewMessage == null) {
        break missingId;
      }

      id = R.id.cb;
      // Same ViewStub rule as vEnterNoticeBody applies to this lookup on a second bind.
      ViewStub vPk = ViewBindings.findChildViewById(rootView, id);
      if (vPk == null) {
        break missingId;
      }

      id = R.id.Gb;
      LinearLayout vPropList = ViewBindings.findChildViewById(rootView, id);
      if (vPropList == null) {
        break missingId;
      }

      id = R.id.nc;
      LinearLayout vRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (vRoomNotice == null) {
        break missingId;
      }

      id = R.id.pc;
      LinearLayout vRoomPoints = ViewBindings.findChildViewById(rootView, id);
      if (vRoomPoints == null) {
        break missingId;
      }

      id = R.id.qc;
      LinearLayout vRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (vRoomRank == null) {
        break missingId;
      }

      id = R.id.Bc;
      FrameLayout vSeatListBody = ViewBindings.findChildViewById(rootView, id);
      if (vSeatListBody == null) {
        break missingId;
      }

      id = R.id.dd;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.qd;
      LinearLayout vTagEnd = ViewBindings.findChildViewById(rootView, id);
      if (vTagEnd == null) {
        break missingId;
      }

      id = R.id.rd;
      ConstraintLayout vTagRow = ViewBindings.findChildViewById(rootView, id);
      if (vTagRow == null) {
        break missingId;
      }

      id = R.id.sd;
      LinearLayout vTagStart = ViewBindings.findChildViewById(rootView, id);
      if (vTagStart == null) {
        break missingId;
      }

      id = R.id.wd;
      TextView vTestEnter = ViewBindings.findChildViewById(rootView, id);
      if (vTestEnter == null) {
        break missingId;
      }

      id = R.id.Ad;
      ConstraintLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.Bd;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout, so bind must receive this layout's own root, not
      // a parent or a child.
      return new MRoomModeChatBinding((ConstraintLayout) rootView, barrierHostEnd, binding_inBottom,
          binding_inUid, ivHostAction, ivHostFollow, ivHostHead, ivHostHeadBg, ivHostState,
          ivRoomClose, rvFansClub, spaceTopBgEnd, tvFansClub, tvHostLevel, tvHostName, tvRoomNotice,
          tvRoomOnlineCount, tvRoomPoints, tvRoomRank, vActiveEnter, vEndBody, vEnterNoticeBody,
          vHost, vHostFrame, vHostInfo, vHostLevel, vHostVolume, vHostWidget, vNewMessage, vPk,
          vPropList, vRoomNotice, vRoomPoints, vRoomRank, vSeatListBody, vStatusBar, vTagEnd,
          vTagRow, vTagStart, vTestEnter, vTop, vTopBg);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to BindingErrors.report; the null below is returned only if that call comes
    // back normally.
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
