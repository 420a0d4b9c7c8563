/*
 * Binds a small layout's HorizontalMenuView and BaseVP to typed fields. Both inflate overloads end
 * in bind, which needs both views under a ConstraintLayout root before it constructs the binding.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewDialogGiftBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalMenuView vMenuTab;

  @NonNull
  public final BaseVP vp;

  private MViewDialogGiftBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalMenuView vMenuTab, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.vMenuTab = vMenuTab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewDialogGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewDialogGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the non-null parent receives the root
    // through addView instead.
    View root = inflater.inflate(R.layout.I1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewDialogGiftBagBinding bind(@NonNull View rootView) {
    // Lookups run in order, the menu first and then vp; if both are absent, id still holds R.id.da
    // when the block is left, so the report names only that one.
    int id;
    missingId: {
      id = R.id.da;
      HorizontalMenuView vMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (vMenuTab == null) {
        break missingId;
      }

      id = R.id.ae;
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new MViewDialogGiftBagBinding((ConstraintLayout) rootView, vMenuTab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
