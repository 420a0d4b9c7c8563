/*
 * Binds the layout R.layout.B0, a LinearLayout holding a tab RecyclerView and a BaseVP, and
 * exposes both as final fields. inflate builds the tree and hands it to bind. bind looks up
 * R.id.u3 and then R.id.ae, and constructs the object only when both are found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomExpressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final BaseVP vp;

  /**
   * Invoked only from bind once both child views have been found.
   */
  private MDialogRoomExpressionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTab, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.rvTab = rvTab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attachToParent true adds the root through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomExpressionBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; if R.id.u3 is missing, the block is left with id equal to
    // R.id.u3 and R.id.ae is never searched.
    int id;
    missingId: {
      id = R.id.u3;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.ae;
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MDialogRoomExpressionBinding((LinearLayout) rootView, rvTab, vp);
    }
    // Builds the failure message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
