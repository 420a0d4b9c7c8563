/*
 * Binds R.layout.i, a bottom dialog pairing a HorizontalMenuView tab strip with a BaseVP pager
 * under a RootLinearLayout root. Both inflate overloads reach bind, which looks up the menu and
 * then the pager by id. It builds the holder only when both are present and the root cast
 * succeeds; otherwise the first absent id is reported through BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.common.view.vp.BaseVP;

import unnamed.BindingErrors;

public final class DialogBottomTabVpWhiteBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final HorizontalMenuView vMenuTab;

  @NonNull
  public final BaseVP vp;

  private DialogBottomTabVpWhiteBinding(@NonNull RootLinearLayout rootView,
      @NonNull HorizontalMenuView vMenuTab, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.vMenuTab = vMenuTab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTabVpWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTabVpWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; parent only provides layout params,
    // and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTabVpWhiteBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. A missing vMenuTab stops the block with R.id.n0, and the pager
    // lookup is skipped.
    int id;
    missingId: {
      id = R.id.n0;
      HorizontalMenuView vMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (vMenuTab == null) {
        break missingId;
      }

      id = R.id.G0;
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RootLinearLayout.
      return new DialogBottomTabVpWhiteBinding((RootLinearLayout) rootView, vMenuTab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
