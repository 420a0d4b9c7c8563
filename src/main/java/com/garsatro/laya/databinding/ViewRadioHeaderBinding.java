/*
 * Binds the R.layout.w2 layout, whose root is a LinearLayout, to typed fields: a ConstraintLayout
 * vNav and five ImageViews, vNav1 to vNav5. inflate builds the tree and passes its root to bind,
 * which finds the six children by ID in order and calls BindingErrors.fail for the first one that
 * is absent.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ViewRadioHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout vNav;

  @NonNull
  public final ImageView vNav1;

  @NonNull
  public final ImageView vNav2;

  @NonNull
  public final ImageView vNav3;

  @NonNull
  public final ImageView vNav4;

  @NonNull
  public final ImageView vNav5;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ViewRadioHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout vNav,
      @NonNull ImageView vNav1, @NonNull ImageView vNav2, @NonNull ImageView vNav3,
      @NonNull ImageView vNav4, @NonNull ImageView vNav5) {
    this.rootView = rootView;
    this.vNav = vNav;
    this.vNav1 = vNav1;
    this.vNav2 = vNav2;
    this.vNav3 = vNav3;
    this.vNav4 = vNav4;
    this.vNav5 = vNav5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added with addView, so bind receives the
    // LinearLayout itself rather than parent.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // vNav is looked up first; if it is missing, id still equals R.id.Fa at the break and that
      // name is reported.
      id = R.id.Fa;
      ConstraintLayout vNav = ViewBindings.findChildViewById(rootView, id);
      if (vNav == null) {
        break missingId;
      }

      id = R.id.Ga;
      ImageView vNav1 = ViewBindings.findChildViewById(rootView, id);
      if (vNav1 == null) {
        break missingId;
      }

      id = R.id.Ha;
      ImageView vNav2 = ViewBindings.findChildViewById(rootView, id);
      if (vNav2 == null) {
        break missingId;
      }

      id = R.id.Ia;
      ImageView vNav3 = ViewBindings.findChildViewById(rootView, id);
      if (vNav3 == null) {
        break missingId;
      }

      id = R.id.Ja;
      ImageView vNav4 = ViewBindings.findChildViewById(rootView, id);
      if (vNav4 == null) {
        break missingId;
      }

      id = R.id.Ka;
      ImageView vNav5 = ViewBindings.findChildViewById(rootView, id);
      if (vNav5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another class fails here
      // with ClassCastException even when all six children exist.
      return new ViewRadioHeaderBinding((LinearLayout) rootView, vNav, vNav1, vNav2, vNav3, vNav4,
          vNav5);
    }
    // Reached only by a break; id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
