/*
 * Binds a layout that combines single views with two included sub-layouts, each of which gets its
 * own binding object. bind walks seven ids in order. For each of the two include ids, it first
 * checks that the view exists, then hands that view to the nested binding's bind before
 * continuing. Those two fields therefore expose nested bindings rather than raw views.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garsatro.common.databinding.ViewTitleTransparentWBinding;
import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityRadioAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ImageView ivBlur;

  /**
   * Built from the view under this id by ViewRadioAlbumHeaderBinding.bind, so what it holds
   * depends on that class's own lookups.
   */
  @NonNull
  public final ViewRadioAlbumHeaderBinding vHeader;

  @NonNull
  public final View vMask;

  @NonNull
  public final ViewTitleTransparentWBinding vTitleBar;

  @NonNull
  public final XRecyclerView xrv;

  private ActivityRadioAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout cl, @NonNull ImageView ivBlur,
      @NonNull ViewRadioAlbumHeaderBinding vHeader, @NonNull View vMask,
      @NonNull ViewTitleTransparentWBinding vTitleBar, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.ivBlur = ivBlur;
    this.vHeader = vHeader;
    this.vMask = vMask;
    this.vTitleBar = vTitleBar;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root type here is ConstraintLayout and bind casts to it, so the layout resource's root
    // element must be one.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.d;
      CoordinatorLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.k0;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.Z8;
      // The include is first fetched as a plain View, so its absence is reported under this outer
      // id before any nested binding is attempted.
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }
      // The nested bind runs at once, before vMask and later ids are looked up, so anything it
      // raises comes before those checks.
      ViewRadioAlbumHeaderBinding binding_vHeader = ViewRadioAlbumHeaderBinding.bind(vHeader);

      id = R.id.L9;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.yd;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      ViewTitleTransparentWBinding binding_vTitleBar = ViewTitleTransparentWBinding.bind(vTitleBar);

      // This is the same id constant used for xrv in ActivityProfileBinding. Lookups are resolved
      // per root, so sharing one id across layouts does not clash.
      id = R.id.he;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      return new ActivityRadioAlbumBinding((ConstraintLayout) rootView, appBarLayout, cl, ivBlur,
          binding_vHeader, vMask, binding_vTitleBar, xrv);
    }
    // id holds whichever outer id failed; a nested binding's own ids are never stored here.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
