/*
 * Binds R.layout.x1, a FrameLayout holding three ImageViews, to final fields. Both inflate
 * overloads inflate without attaching, optionally add the view to parent, and then call bind. bind
 * looks up R.id.Q0, R.id.R0 and R.id.S0 in that order. It returns a binding only when all three
 * are found, and otherwise reports the first missing one.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemRoomPkHelperSeatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHelperHead;

  @NonNull
  public final ImageView ivHelperRank;

  @NonNull
  public final ImageView ivHelperSeat;

  private MItemRoomPkHelperSeatBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHelperHead, @NonNull ImageView ivHelperRank,
      @NonNull ImageView ivHelperSeat) {
    this.rootView = rootView;
    this.ivHelperHead = ivHelperHead;
    this.ivHelperRank = ivHelperRank;
    this.ivHelperSeat = ivHelperSeat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemRoomPkHelperSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemRoomPkHelperSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it does not attach the view itself. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemRoomPkHelperSeatBinding bind(@NonNull View rootView) {
    // Keeps the last id tried. For example, a missing R.id.R0 stops the search before R.id.S0 is
    // checked, and R.id.R0 is reported.
    int id;
    missingId: {
      id = R.id.Q0;
      ImageView ivHelperHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHelperHead == null) {
        break missingId;
      }

      id = R.id.R0;
      ImageView ivHelperRank = ViewBindings.findChildViewById(rootView, id);
      if (ivHelperRank == null) {
        break missingId;
      }

      id = R.id.S0;
      ImageView ivHelperSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHelperSeat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new MItemRoomPkHelperSeatBinding((FrameLayout) rootView, ivHelperHead, ivHelperRank,
          ivHelperSeat);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
