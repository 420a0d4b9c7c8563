/*
 * Gives typed, ready-made references to the children of one inflated layout whose root is a
 * FrameLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing root to bind; both paths end in bind, which looks up each required child by resource
 * id and only then calls the private constructor with all of them. The lookups run in a fixed
 * order and stop at the first id that is not found, reporting that id through BindingErrors.fail.
 * Ten of the children are wrapped in their own binding types, whose bind methods run as soon as
 * each child is found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once by the private constructor, so instances come only from bind.
 */
public final class MViewRoomPkBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, and typed as FrameLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ImageView, ProgressBar, TextView and layout fields hold views found directly under the
   * root by id; none can be null once construction succeeds.
   */
  @NonNull
  public final ImageView ivConnectBgOther;

  @NonNull
  public final ImageView ivConnectBgSelf;

  @NonNull
  public final ImageView ivConnectEnd;

  @NonNull
  public final ImageView ivConnectMore;

  @NonNull
  public final ImageView ivConnectWave;

  @NonNull
  public final ImageView ivPkEffect;

  @NonNull
  public final ImageView ivPkEnd;

  @NonNull
  public final ImageView ivPkGiftHelp;

  @NonNull
  public final ImageView ivPkLogo;

  @NonNull
  public final ImageView ivPkMore;

  @NonNull
  public final ImageView ivPkStart;

  @NonNull
  public final ProgressBar pbPkProgress;

  @NonNull
  public final TextView tvConnectName1;

  @NonNull
  public final TextView tvConnectName2;

  @NonNull
  public final TextView tvConnectScore1;

  @NonNull
  public final TextView tvConnectScore2;

  @NonNull
  public final TextView tvConnectTime;

  @NonNull
  public final TextView tvHostPoint1;

  @NonNull
  public final TextView tvHostPoint2;

  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final TextView tvPkTimeConnect;

  @NonNull
  public final TextView tvPkTitle;

  @NonNull
  public final TextView tvPkValue1;

  @NonNull
  public final TextView tvPkValue2;

  @NonNull
  public final TextView tvSeatName1;

  @NonNull
  public final TextView tvSeatName2;

  /**
   * Held as a nested binding rather than a View: that binding's own bind has already run on the
   * found view, so its children are reached through this object.
   */
  @NonNull
  public final MItemRoomConnectSelfBinding vConnect1;

  @NonNull
  public final MItemRoomConnectOtherBinding vConnect2;

  @NonNull
  public final ConstraintLayout vConnectBody;

  @NonNull
  public final LinearLayout vConnectTime;

  @NonNull
  public final MItemRoomPkSelfBinding vPk1;

  @NonNull
  public final MItemRoomPkOtherBinding vPk2;

  @NonNull
  public final ConstraintLayout vPkBody;

  @NonNull
  public final ConstraintLayout vPkHelper;

  @NonNull
  public final LinearLayout vPkHelper1;

  /**
   * The six helper-seat fields share one binding type, each wrapping a view with a different id,
   * so a change to that type's layout affects all six at once.
   */
  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper11;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper12;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper13;

  @NonNull
  public final LinearLayout vPkHelper2;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper21;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper22;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper23;

  @NonNull
  public final FrameLayout vPkProgress;

  @NonNull
  public final LinearLayout vPkTime;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null. The argument
   * order must match the call in bind exactly, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private MViewRoomPkBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivConnectBgOther,
      @NonNull ImageView ivConnectBgSelf, @NonNull ImageView ivConnectEnd,
      @NonNull ImageView ivConnectMore, @NonNull ImageView ivConnectWave,
      @NonNull ImageView ivPkEffect, @NonNull ImageView ivPkEnd,
      @NonNull ImageView ivPkGiftHelp, @NonNull ImageView ivPkLogo,
      @NonNull ImageView ivPkMore, @NonNull ImageView ivPkStart,
      @NonNull ProgressBar pbPkProgress, @NonNull TextView tvConnectName1,
      @NonNull TextView tvConnectName2, @NonNull TextView tvConnectScore1,
      @NonNull TextView tvConnectScore2, @NonNull TextView tvConnectTime,
      @NonNull TextView tvHostPoint1, @NonNull TextView tvHostPoint2,
      @NonNull TextView tvPkTime, @NonNull TextView tvPkTimeConnect,
      @NonNull TextView tvPkTitle, @NonNull TextView tvPkValue1, @NonNull TextView tvPkValue2,
      @NonNull TextView tvSeatName1, @NonNull TextView tvSeatName2,
      @NonNull MItemRoomConnectSelfBinding vConnect1,
      @NonNull MItemRoomConnectOtherBinding vConnect2, @NonNull ConstraintLayout vConnectBody,
      @NonNull LinearLayout vConnectTime, @NonNull MItemRoomPkSelfBinding vPk1,
      @NonNull MItemRoomPkOtherBinding vPk2, @NonNull ConstraintLayout vPkBody,
      @NonNull ConstraintLayout vPkHelper, @NonNull LinearLayout vPkHelper1,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper11,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper12,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper13, @NonNull LinearLayout vPkHelper2,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper21,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper22,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper23, @NonNull FrameLayout vPkProgress,
      @NonNull LinearLayout vPkTime) {
    this.rootView = rootView;
    this.ivConnectBgOther = ivConnectBgOther;
    this.ivConnectBgSelf = ivConnectBgSelf;
    this.ivConnectEnd = ivConnectEnd;
    this.ivConnectMore = ivConnectMore;
    this.ivConnectWave = ivConnectWave;
    this.ivPkEffect = ivPkEffect;
    this.ivPkEnd = ivPkEnd;
    this.ivPkGiftHelp = ivPkGiftHelp;
    this.ivPkLogo = ivPkLogo;
    this.ivPkMore = ivPkMore;
    this.ivPkStart = ivPkStart;
    this.pbPkProgress = pbPkProgress;
    this.tvConnectName1 = tvConnectName1;
    this.tvConnectName2 = tvConnectName2;
    this.tvConnectScore1 = tvConnectScore1;
    this.tvConnectScore2 = tvConnectScore2;
    this.tvConnectTime = tvConnectTime;
    this.tvHostPoint1 = tvHostPoint1;
    this.tvHostPoint2 = tvHostPoint2;
    this.tvPkTime = tvPkTime;
    this.tvPkTimeConnect = tvPkTimeConnect;
    this.tvPkTitle = tvPkTitle;
    this.tvPkValue1 = tvPkValue1;
    this.tvPkValue2 = tvPkValue2;
    this.tvSeatName1 = tvSeatName1;
    this.tvSeatName2 = tvSeatName2;
    this.vConnect1 = vConnect1;
    this.vConnect2 = vConnect2;
    this.vConnectBody = vConnectBody;
    this.vConnectTime = vConnectTime;
    this.vPk1 = vPk1;
    this.vPk2 = vPk2;
    this.vPkBody = vPkBody;
    this.vPkHelper = vPkHelper;
    this.vPkHelper1 = vPkHelper1;
    this.vPkHelper11 = vPkHelper11;
    this.vPkHelper12 = vPkHelper12;
    this.vPkHelper13 = vPkHelper13;
    this.vPkHelper2 = vPkHelper2;
    this.vPkHelper21 = vPkHelper21;
    this.vPkHelper22 = vPkHelper22;
    this.vPkHelper23 = vPkHelper23;
    this.vPkProgress = vPkProgress;
    this.vPkTime = vPkTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so after inflate(inflater) this is the view
    // the caller must add to a hierarchy itself.
    return rootView;
  }

  @NonNull
  public static MViewRoomPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because
    // LayoutInflater.inflate returns the parent instead of the new view when it attaches. Passing
    // false keeps root pointing at the layout's own root for bind, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.d2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so the returned object refers to views that already sit in
    // parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a FrameLayout holding every id below. Each
   * lookup searches only under rootView, so the same ids used by other layouts do not clash.
   */
  @NonNull
  public static MViewRoomPkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the error message can name that id.
    int id;
    // Every successful path returns from inside this block; leaving it through a break is the only
    // way to reach the failure code after it.
    missingId: {
      id = R.id.n0;
      // findChildViewById returns null when no descendant has the id. The result type comes from
      // the assignment, so a view of a different class under this id throws ClassCastException
      // instead of breaking out.
      ImageView ivConnectBgOther = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectBgOther == null) {
        // Stops at the first missing view. For example, if the views for R.id.F2 and R.id.m4 were
        // both absent, id would still hold R.id.F2 when the break runs, and only that one would be
        // reported.
        break missingId;
      }

      id = R.id.o0;
      ImageView ivConnectBgSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectBgSelf == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView ivConnectEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectEnd == null) {
        break missingId;
      }

      id = R.id.q0;
      ImageView ivConnectMore = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectMore == null) {
        break missingId;
      }

      id = R.id.r0;
      ImageView ivConnectWave = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectWave == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView ivPkEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivPkEffect == null) {
        break missingId;
      }

      id = R.id.w1;
      ImageView ivPkEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivPkEnd == null) {
        break missingId;
      }

      id = R.id.x1;
      ImageView ivPkGiftHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivPkGiftHelp == null) {
        break missingId;
      }

      id = R.id.y1;
      ImageView ivPkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLogo == null) {
        break missingId;
      }

      id = R.id.z1;
      ImageView ivPkMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPkMore == null) {
        break missingId;
      }

      id = R.id.A1;
      ImageView ivPkStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPkStart == null) {
        break missingId;
      }

      id = R.id.F2;
      ProgressBar pbPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPkProgress == null) {
        break missingId;
      }

      id = R.id.m4;
      TextView tvConnectName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectName1 == null) {
        break missingId;
      }

      id = R.id.n4;
      TextView tvConnectName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectName2 == null) {
        break missingId;
      }

      id = R.id.o4;
      TextView tvConnectScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectScore1 == null) {
        break missingId;
      }

      id = R.id.p4;
      TextView tvConnectScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectScore2 == null) {
        break missingId;
      }

      id = R.id.q4;
      TextView tvConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTime == null) {
        break missingId;
      }

      id = R.id.e5;
      TextView tvHostPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHostPoint1 == null) {
        break missingId;
      }

      id = R.id.f5;
      TextView tvHostPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHostPoint2 == null) {
        break missingId;
      }

      id = R.id.N5;
      TextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.O5;
      TextView tvPkTimeConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTimeConnect == null) {
        break missingId;
      }

      id = R.id.R5;
      TextView tvPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTitle == null) {
        break missingId;
      }

      id = R.id.S5;
      TextView tvPkValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkValue1 == null) {
        break missingId;
      }

      id = R.id.T5;
      TextView tvPkValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkValue2 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView tvSeatName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatName1 == null) {
        break missingId;
      }

      id = R.id.u6;
      TextView tvSeatName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatName2 == null) {
        break missingId;
      }

      id = R.id.b8;
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View vConnect1 = ViewBindings.findChildViewById(rootView, id);
      if (vConnect1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. It therefore runs even if a later
      // lookup here fails and no MViewRoomPkBinding is returned.
      MItemRoomConnectSelfBinding vConnect1Binding = MItemRoomConnectSelfBinding.bind(vConnect1);

      id = R.id.c8;
      View vConnect2 = ViewBindings.findChildViewById(rootView, id);
      if (vConnect2 == null) {
        break missingId;
      }
      MItemRoomConnectOtherBinding vConnect2Binding = MItemRoomConnectOtherBinding.bind(vConnect2);

      id = R.id.d8;
      ConstraintLayout vConnectBody = ViewBindings.findChildViewById(rootView, id);
      if (vConnectBody == null) {
        break missingId;
      }

      id = R.id.e8;
      LinearLayout vConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (vConnectTime == null) {
        break missingId;
      }

      id = R.id.db;
      View vPk1 = ViewBindings.findChildViewById(rootView, id);
      if (vPk1 == null) {
        break missingId;
      }
      MItemRoomPkSelfBinding vPk1Binding = MItemRoomPkSelfBinding.bind(vPk1);

      id = R.id.eb;
      View vPk2 = ViewBindings.findChildViewById(rootView, id);
      if (vPk2 == null) {
        break missingId;
      }
      MItemRoomPkOtherBinding vPk2Binding = MItemRoomPkOtherBinding.bind(vPk2);

      id = R.id.fb;
      ConstraintLayout vPkBody = ViewBindings.findChildViewById(rootView, id);
      if (vPkBody == null) {
        break missingId;
      }

      id = R.id.gb;
      ConstraintLayout vPkHelper = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper == null) {
        break missingId;
      }

      id = R.id.hb;
      // Plain LinearLayout containers are kept as fields apart from the helper-seat bindings
      // looked up after them, so callers can work on a container as a whole.
      LinearLayout vPkHelper1 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper1 == null) {
        break missingId;
      }

      id = R.id.ib;
      View vPkHelper11 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper11 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper11Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper11);

      id = R.id.jb;
      View vPkHelper12 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper12 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper12Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper12);

      id = R.id.kb;
      View vPkHelper13 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper13 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper13Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper13);

      id = R.id.lb;
      LinearLayout vPkHelper2 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper2 == null) {
        break missingId;
      }

      id = R.id.mb;
      View vPkHelper21 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper21 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper21Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper21);

      id = R.id.nb;
      View vPkHelper22 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper22 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper22Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper22);

      id = R.id.ob;
      View vPkHelper23 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper23 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper23Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper23);

      id = R.id.rb;
      FrameLayout vPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (vPkProgress == null) {
        break missingId;
      }

      id = R.id.sb;
      LinearLayout vPkTime = ViewBindings.findChildViewById(rootView, id);
      if (vPkTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the root to be a FrameLayout; a
      // root of another class throws ClassCastException here, after the nested binds have already
      // run.
      return new MViewRoomPkBinding((FrameLayout) rootView, ivConnectBgOther, ivConnectBgSelf,
          ivConnectEnd, ivConnectMore, ivConnectWave, ivPkEffect, ivPkEnd, ivPkGiftHelp, ivPkLogo,
          ivPkMore, ivPkStart, pbPkProgress, tvConnectName1, tvConnectName2, tvConnectScore1,
          tvConnectScore2, tvConnectTime, tvHostPoint1, tvHostPoint2, tvPkTime, tvPkTimeConnect,
          tvPkTitle, tvPkValue1, tvPkValue2, tvSeatName1, tvSeatName2, vConnect1Binding,
          vConnect2Binding, vConnectBody, vConnectTime, vPk1Binding, vPk2Binding, vPkBody,
          vPkHelper, vPkHelper1, vPkHelper11Binding, vPkHelper12Binding, vPkHelper13Binding,
          vPkHelper2, vPkHelper21Binding, vPkHelper22Binding, vPkHelper23Binding, vPkProgress,
          vPkTime);
    }
    // Reached only after a break, with id holding the first missing view's id. getResourceName
    // turns that id into its resource name for the message, using the root's own Resources.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
