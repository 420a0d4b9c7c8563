/*
 * Binds a layout whose root is a ConstraintLayout to typed references for ten of its child views,
 * so callers don't repeat id lookups. inflate inflates the layout and passes the root to bind, and
 * bind can also be called on a view already inflated from that layout. bind looks up each child by
 * id in a fixed order. The first child that is not found stops the lookups and is reported by its
 * resource name through BindingErrors.fail. The instance is built only after every lookup
 * succeeds, and its fields are final and set once in the private constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class FragmentHomeHotBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type in
   * place of the View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final View vBg;

  @NonNull
  public final ImageView vLive;

  @NonNull
  public final HorizontalMenuView vMenuTab;

  @NonNull
  public final ImageView vRank;

  @NonNull
  public final TextView vSearch;

  @NonNull
  public final ImageView vTitleTag;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final BaseVP vp;

  private FragmentHomeHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout cl, @NonNull View vBg,
      @NonNull ImageView vLive, @NonNull HorizontalMenuView vMenuTab, @NonNull ImageView vRank,
      @NonNull TextView vSearch, @NonNull ImageView vTitleTag, @NonNull View vTopBg,
      @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.vBg = vBg;
    this.vLive = vLive;
    this.vMenuTab = vMenuTab;
    this.vRank = vRank;
    this.vSearch = vSearch;
    this.vTitleTag = vTitleTag;
    this.vTopBg = vTopBg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the inflated root rather than
    // parent, which is what bind needs, while parent still supplies the root's layout params.
    // Attaching happens separately below, and it dereferences parent, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHotBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that was
    // missing. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups stop at the first miss. For example, if both vLive and vRank were absent, only
      // vLive's id would be reported, because its lookup runs first.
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

      id = R.id.C7;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.x9;
      ImageView vLive = ViewBindings.findChildViewById(rootView, id);
      if (vLive == null) {
        break missingId;
      }

      id = R.id.da;
      HorizontalMenuView vMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (vMenuTab == null) {
        break missingId;
      }

      id = R.id.Rb;
      ImageView vRank = ViewBindings.findChildViewById(rootView, id);
      if (vRank == null) {
        break missingId;
      }

      id = R.id.wc;
      TextView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.zd;
      ImageView vTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTag == null) {
        break missingId;
      }

      id = R.id.Bd;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.ae;
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all the children were found.
      return new FragmentHomeHotBinding((ConstraintLayout) rootView, appBarLayout, cl, vBg, vLive,
          vMenuTab, vRank, vSearch, vTitleTag, vTopBg, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
