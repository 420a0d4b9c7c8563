/*
 * Gives typed references to the children of one inflated layout whose root is a ConstraintLayout.
 * Both inflate overloads end in bind. bind looks up nine children by id in a fixed order, wraps
 * three of them in helper-seat bindings, and passes everything to the private constructor. The
 * first id not found is reported through BindingErrors.fail.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

/**
 * Instances are created only by bind, and each field is final and non-null once construction
 * succeeds.
 */
public final class MViewRoomPkResultUserOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivResultBadge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the same holds
   * for vPkHelperKing.
   */
  @NonNull
  public final View vHeadRing;

  /**
   * The three helper-seat fields share one binding type, whose bind runs on each view as soon as
   * that view is found.
   */
  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper1;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper2;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper3;

  @NonNull
  public final View vPkHelperKing;

  private MViewRoomPkResultUserOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView ivResultBadge, @NonNull TextView tvName,
      @NonNull TextView tvScore, @NonNull View vHeadRing,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper1,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper2,
      @NonNull MItemRoomPkHelperSeatBinding vPkHelper3, @NonNull View vPkHelperKing) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivResultBadge = ivResultBadge;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.vHeadRing = vHeadRing;
    this.vPkHelper1 = vPkHelper1;
    this.vPkHelper2 = vPkHelper2;
    this.vPkHelper3 = vPkHelper3;
    this.vPkHelperKing = vPkHelperKing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomPkResultUserOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomPkResultUserOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own root, not the parent; attaching
    // happens afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomPkResultUserOtherBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that failed, and only that first
    // failure is reported.
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.N1;
      ImageView ivResultBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivResultBadge == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.q6;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.X8;
      View vHeadRing = ViewBindings.findChildViewById(rootView, id);
      if (vHeadRing == null) {
        break missingId;
      }

      // The ids R.id.hb and R.id.lb also name LinearLayouts in MViewRoomPkBinding. Here the lookup
      // searches only under this root, so the ids resolve to this layout's views.
      id = R.id.hb;
      View vPkHelper1 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper1 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper1Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper1);

      id = R.id.lb;
      View vPkHelper2 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper2 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper2Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper2);

      id = R.id.pb;
      View vPkHelper3 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper3 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding vPkHelper3Binding = MItemRoomPkHelperSeatBinding.bind(vPkHelper3);

      id = R.id.qb;
      View vPkHelperKing = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelperKing == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or a ClassCastException is thrown
      // after all lookups and nested binds have finished.
      return new MViewRoomPkResultUserOtherBinding((ConstraintLayout) rootView, ivHead,
          ivResultBadge, tvName, tvScore, vHeadRing, vPkHelper1Binding, vPkHelper2Binding,
          vPkHelper3Binding, vPkHelperKing);
    }
    // getResourceName turns the failed id into its resource name, so the message names the missing
    // view.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
