/*
 * Binds a menu item layout rooted at a ConstraintLayout to a TextView and two plain Views located
 * by id. It uses the same tvContent and vLine ids as the LinearLayout-rooted menu item binding and
 * adds vSelect. A layout bound by the wrong one of the two therefore fails on the root cast or on
 * the extra id. inflate leads to bind, which builds the object only when all three children are
 * found.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class ItemDialogMenuListBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSelect;

  private ItemDialogMenuListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull View vLine, @NonNull View vSelect) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vLine = vLine;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMenuListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMenuListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the item root. A parent, if given,
    // only supplies layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMenuListBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvContent, vLine, vSelect. A break leaves id at the first one that failed, and
    // that is the id the message names.
    missingId: {
      id = R.id.F;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.j0;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v0;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemDialogMenuListBottomBinding((ConstraintLayout) rootView, tvContent, vLine,
          vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
