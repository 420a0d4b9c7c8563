/*
 * Binds the layout R.layout.t to typed references: inflate builds the tree, and bind resolves
 * seven required children by id. While doing so, bind wraps the two included sub-layouts, vHeader
 * and vTitleBar, in their own bindings. The first missing id ends the lookups and is reported by
 * resource name through BindingErrors.fail.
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

@SuppressWarnings("all")
public final class ActivityRadioThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ImageView ivBlur;

  /**
   * Binding of the included header layout rather than a View; its children are reached through its
   * fields.
   */
  @NonNull
  public final ViewRadioThemeHeaderBinding vHeader;

  @NonNull
  public final View vMask;

  @NonNull
  public final ViewTitleTransparentWBinding vTitleBar;

  @NonNull
  public final XRecyclerView xrv;

  private ActivityRadioThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout cl, @NonNull ImageView ivBlur,
      @NonNull ViewRadioThemeHeaderBinding vHeader, @NonNull View vMask,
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
  public static ActivityRadioThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioThemeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      // R.id.k0 is the same constant ActivityRadioProgramBinding uses for its ivBlur; the lookup
      // searches only this rootView, so the two layouts do not interfere.
      id = R.id.k0;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.Z8;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }
      // Bound right after its root is found and before the vMask lookup, so this nested binding is
      // already built even if a later id turns out missing.
      ViewRadioThemeHeaderBinding binding_vHeader = ViewRadioThemeHeaderBinding.bind(vHeader);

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

      id = R.id.he;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child was found.
      return new ActivityRadioThemeBinding((ConstraintLayout) rootView, appBarLayout, cl, ivBlur,
          binding_vHeader, vMask, binding_vTitleBar, xrv);
    }
    // id holds the constant set just before the failed lookup; for example, it is R.id.d when
    // appBarLayout was found but cl is absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
