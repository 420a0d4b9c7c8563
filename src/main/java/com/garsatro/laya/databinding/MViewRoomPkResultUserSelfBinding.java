/*
 * Binds the R.layout.f2 layout to typed references for its root ConstraintLayout and nine required
 * children: two ImageViews, two TextViews, two plain Views and three nested
 * MItemRoomPkHelperSeatBinding holders. Both inflate overloads create the layout and hand its root
 * to bind. bind looks up each child id in a fixed order and builds the holder only when every
 * lookup succeeds; otherwise it reports the first id that was not found. All fields are final and
 * set once in the private constructor, so a binding never changes which views it points to.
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

public final class MViewRoomPkResultUserSelfBinding implements ViewBinding {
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

  @NonNull
  public final View vHeadRing;

  /**
   * Each helper field is a nested binding, not a raw view; reach the helper's inner views through
   * it rather than searching this root again.
   */
  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper1;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper2;

  @NonNull
  public final MItemRoomPkHelperSeatBinding vPkHelper3;

  @NonNull
  public final View vPkHelperKing;

  /**
   * Only bind calls this, and only after all nine lookups succeeded, so none of the fields is null
   * on that path.
   */
  private MViewRoomPkResultUserSelfBinding(@NonNull ConstraintLayout rootView,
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
  public static MViewRoomPkResultUserSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller must
    // supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomPkResultUserSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML root gets matching layout params; attaching is done
    // separately below. Passing attachToParent as true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomPkResultUserSelfBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    // Every failed lookup leaves this block with id still holding the id that failed. The success
    // path returns inside the block, so the code after it runs only on failure.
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

      id = R.id.hb;
      View vPkHelper1 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the next id is checked. For
      // example, if N1 and lb are both absent, only N1 is reported and no helper is bound.
      MItemRoomPkHelperSeatBinding binding_vPkHelper1 = MItemRoomPkHelperSeatBinding.bind(vPkHelper1);

      id = R.id.lb;
      View vPkHelper2 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper2 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding binding_vPkHelper2 = MItemRoomPkHelperSeatBinding.bind(vPkHelper2);

      id = R.id.pb;
      View vPkHelper3 = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelper3 == null) {
        break missingId;
      }
      MItemRoomPkHelperSeatBinding binding_vPkHelper3 = MItemRoomPkHelperSeatBinding.bind(vPkHelper3);

      id = R.id.qb;
      View vPkHelperKing = ViewBindings.findChildViewById(rootView, id);
      if (vPkHelperKing == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException.
      return new MViewRoomPkResultUserSelfBinding((ConstraintLayout) rootView, ivHead, ivResultBadge,
          tvName, tvScore, vHeadRing, binding_vPkHelper1, binding_vPkHelper2, binding_vPkHelper3,
          vPkHelperKing);
    }
    // Turns the failing numeric id into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
