/*
 * Holds typed references to the eight required child views of one inflated layout, plus its root.
 * inflate(inflater) delegates to the three-argument inflate, which delegates to bind; bind may
 * also be called directly on an existing root. No field changes after construction, and bind is
 * the only path that builds an instance.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view type under this id without a narrowing
   * cast.
   */
  @NonNull
  public final View ivFollow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final LinearLayout vBottom;

  @NonNull
  public final LinearLayout vFollow;

  @NonNull
  public final LinearLayout vInRoom;

  @NonNull
  public final LinearLayout vMessage;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final XRecyclerView xrv;

  private ActivityProfileBinding(@NonNull RootConstraintLayout rootView, @NonNull View ivFollow,
      @NonNull TextView tvFollow, @NonNull LinearLayout vBottom, @NonNull LinearLayout vFollow,
      @NonNull LinearLayout vInRoom, @NonNull LinearLayout vMessage, @NonNull View vTopBg,
      @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.tvFollow = tvFollow;
    this.vBottom = vBottom;
    this.vFollow = vFollow;
    this.vInRoom = vInRoom;
    this.vMessage = vMessage;
    this.vTopBg = vTopBg;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams type be used for the
    // root's layout attributes without adding the root yet.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first id with no matching view, so only
      // the first absent view is ever reported.
      id = R.id.y0;
      // findChildViewById searches beneath the root, so a view with a matching id is found at any
      // depth below it.
      View ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.L7;
      LinearLayout vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.F8;
      LinearLayout vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = R.id.l9;
      LinearLayout vInRoom = ViewBindings.findChildViewById(rootView, id);
      if (vInRoom == null) {
        break missingId;
      }

      id = R.id.fa;
      LinearLayout vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
        break missingId;
      }

      id = R.id.Bd;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.he;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point, so every view handed to the constructor is
      // non-null.
      return new ActivityProfileBinding((RootConstraintLayout) rootView, ivFollow, tvFollow, vBottom,
          vFollow, vInRoom, vMessage, vTopBg, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix ends in a space and is joined with concat, so the text is the prefix followed
    // directly by the resource name.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
