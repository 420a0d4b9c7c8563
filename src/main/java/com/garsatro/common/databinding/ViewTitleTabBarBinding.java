/*
 * Wraps layout R.layout.N, a title bar carrying a HorizontalMenuView and no title text, in a
 * holder of typed view references. inflate creates the tree and hands the root to bind. bind
 * resolves four children, casts the root, then resolves the menu view, and builds the holder only
 * when every lookup succeeds. Fields are final and set once.
 */
package com.garsatro.common.databinding;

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

import com.garsatro.common.R;
import com.garsatro.common.view.HorizontalMenuView;

import unnamed.BindingErrors;

public final class ViewTitleTabBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopEnd;

  @NonNull
  public final ImageView ivTopStart;

  @NonNull
  public final TextView tvTopEnd;

  @NonNull
  public final ImageView vBack;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout vTitleBar;

  @NonNull
  public final HorizontalMenuView vTitleTab;

  private ViewTitleTabBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopEnd,
      @NonNull ImageView ivTopStart, @NonNull TextView tvTopEnd, @NonNull ImageView vBack,
      @NonNull ConstraintLayout vTitleBar, @NonNull HorizontalMenuView vTitleTab) {
    this.rootView = rootView;
    this.ivTopEnd = ivTopEnd;
    this.ivTopStart = ivTopStart;
    this.tvTopEnd = tvTopEnd;
    this.vBack = vBack;
    this.vTitleBar = vTitleBar;
    this.vTitleTab = vTitleTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attach is false. A true attachToParent
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleTabBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so leaving this block early leaves it naming the view
    // that was not found. For example, if s, t, T and X all resolve but A0 does not, the error
    // names A0.
    missingId: {
      id = R.id.s;
      ImageView ivTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopEnd == null) {
        break missingId;
      }

      id = R.id.t;
      ImageView ivTopStart = ViewBindings.findChildViewById(rootView, id);
      if (ivTopStart == null) {
        break missingId;
      }

      id = R.id.T;
      TextView tvTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTopEnd == null) {
        break missingId;
      }

      id = R.id.X;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The cast runs before the A0 lookup. A root of another type throws ClassCastException
      // before A0 is ever checked.
      ConstraintLayout vTitleBar = (ConstraintLayout) rootView;

      id = R.id.A0;
      HorizontalMenuView vTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTab == null) {
        break missingId;
      }

      return new ViewTitleTabBarBinding((ConstraintLayout) rootView, ivTopEnd, ivTopStart, tvTopEnd,
          vBack, vTitleBar, vTitleTab);
    }
    // Resolves the failing ID to its resource name so the failure text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
