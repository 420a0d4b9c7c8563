/*
 * Holds typed references to the views of one tab item laid out in a ConstraintLayout: an icon, a
 * label, a text badge and a plain view. Both inflate overloads end in bind, and bind can also
 * attach to a view that was inflated elsewhere. bind resolves the four children in declaration
 * order and builds the holder only once every one of them is found, so all four fields are set and
 * final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvTab;

  /**
   * Bound as a plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View vRedPoint;

  /**
   * Private, so bind is the only way to create a holder, and it does so only after all four
   * lookups succeed.
   */
  private ItemMainTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTab,
      @NonNull TextView tvRedPoint, @NonNull TextView tvTab, @NonNull View vRedPoint) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.tvRedPoint = tvRedPoint;
    this.tvTab = tvTab;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here; addView does the attaching only
    // when asked. A true flag with a null parent cannot be used.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id first, so a failed lookup leaves the missing ID in id when
      // control jumps past the end of the labeled block.
      id = R.id.m2;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.d6;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.H6;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.Sb;
      View vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast throws ClassCastException for any other view
      // type.
      return new ItemMainTabBinding((ConstraintLayout) rootView, ivTab, tvRedPoint, tvTab,
          vRedPoint);
    }
    // The resource name of the first ID that was not found is turned into the failure message;
    // views that come later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
