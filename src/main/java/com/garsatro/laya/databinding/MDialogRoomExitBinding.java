/*
 * Binds the layout R.layout.A0 over a RootLinearLayout root and exposes a close view, two text
 * actions and an inner ConstraintLayout as final fields. inflate builds the tree and passes it to
 * bind. bind checks R.id.Y7, R.id.A8, R.id.ha and R.id.Ya in order and constructs the object only
 * when all four are present.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomExitBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final TextView vExit;

  @NonNull
  public final TextView vMini;

  @NonNull
  public final ConstraintLayout vParent;

  /**
   * Reached only from bind after every lookup has returned a view.
   */
  private MDialogRoomExitBinding(@NonNull RootLinearLayout rootView, @NonNull View vClose,
      @NonNull TextView vExit, @NonNull TextView vMini, @NonNull ConstraintLayout vParent) {
    this.rootView = rootView;
    this.vClose = vClose;
    this.vExit = vExit;
    this.vMini = vMini;
    this.vParent = vParent;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root through addView and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomExitBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it is the missing one. For example, without
    // R.id.ha the break happens there and R.id.Ya is never searched.
    int id;
    missingId: {
      id = R.id.Y7;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.A8;
      TextView vExit = ViewBindings.findChildViewById(rootView, id);
      if (vExit == null) {
        break missingId;
      }

      id = R.id.ha;
      TextView vMini = ViewBindings.findChildViewById(rootView, id);
      if (vMini == null) {
        break missingId;
      }

      id = R.id.Ya;
      ConstraintLayout vParent = ViewBindings.findChildViewById(rootView, id);
      if (vParent == null) {
        break missingId;
      }

      // The root must be a RootLinearLayout, or this cast throws ClassCastException.
      return new MDialogRoomExitBinding((RootLinearLayout) rootView, vClose, vExit, vMini,
          vParent);
    }
    // The failure message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
