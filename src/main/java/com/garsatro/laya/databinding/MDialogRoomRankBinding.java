/*
 * Holds typed references to the views of layout R.layout.G0, whose top view is a
 * RootConstraintLayout. Both inflate overloads inflate that layout and pass the result to bind,
 * which also serves callers that already have the view tree. bind looks up six child views by id
 * in a fixed order and hands them to the private constructor. Every field is final and set once,
 * so one binding describes one inflated tree.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomRankBinding implements ViewBinding {
  /**
   * The inflated top view, kept private and exposed through getRoot, which narrows the ViewBinding
   * return type to RootConstraintLayout.
   */
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final HorizontalMenuView vMenuTab;

  @NonNull
  public final TextView vTabDay;

  @NonNull
  public final TextView vTabWeek;

  @NonNull
  public final BaseVP vp;

  /**
   * Private, so instances come only from bind after every view lookup has succeeded.
   */
  private MDialogRoomRankBinding(@NonNull RootConstraintLayout rootView,
      @NonNull TextView tvCountdown, @NonNull TextView tvRank,
      @NonNull HorizontalMenuView vMenuTab, @NonNull TextView vTabDay,
      @NonNull TextView vTabWeek, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.tvRank = tvRank;
    this.vMenuTab = vMenuTab;
    this.vTabDay = vTabDay;
    this.vTabWeek = vTabWeek;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params for the root,
    // and attaching is done separately below. With attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if tvCountdown is found but tvRank is not, id is R.id.b6 and the message names that
    // resource; vMenuTab and later views are never searched.
    missingId: {
      id = R.id.v4;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.b6;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.da;
      HorizontalMenuView vMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (vMenuTab == null) {
        break missingId;
      }

      id = R.id.nd;
      TextView vTabDay = ViewBindings.findChildViewById(rootView, id);
      if (vTabDay == null) {
        break missingId;
      }

      id = R.id.od;
      TextView vTabWeek = ViewBindings.findChildViewById(rootView, id);
      if (vTabWeek == null) {
        break missingId;
      }

      id = R.id.ae;
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a
      // RootConstraintLayout.
      return new MDialogRoomRankBinding((RootConstraintLayout) rootView, tvCountdown, tvRank,
          vMenuTab, vTabDay, vTabWeek, vp);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
