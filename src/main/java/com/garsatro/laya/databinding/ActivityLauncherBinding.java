/*
 * Binds a layout of six required views under a RootFrameLayout root: two ImageViews, two
 * TextViews, a ConstraintLayout and a CountdownCircleView. inflate creates the tree from
 * R.layout.e and hands the root to bind. bind looks each id up in field order and, when all are
 * present, passes them to the private constructor. The first absent id ends the search: its
 * resource name is reported through BindingErrors.reportMissingView, and bind returns null.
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

import com.garsatro.common.view.CountdownCircleView;
import com.garsatro.common.view.root.RootFrameLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final RootFrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ConstraintLayout vBanner;

  @NonNull
  public final ImageView vBottom;

  @NonNull
  public final CountdownCircleView vSkipCountdown;

  private ActivityLauncherBinding(@NonNull RootFrameLayout rootView, @NonNull ImageView ivBanner,
      @NonNull TextView tvJump, @NonNull TextView tvSkip, @NonNull ConstraintLayout vBanner,
      @NonNull ImageView vBottom, @NonNull CountdownCircleView vSkipCountdown) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvJump = tvJump;
    this.tvSkip = tvSkip;
    this.vBanner = vBanner;
    this.vBottom = vBottom;
    this.vSkipCountdown = vSkipCountdown;
  }

  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root. If the flag is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.j0;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.l5;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.D6;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.y7;
      ConstraintLayout vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      id = R.id.L7;
      ImageView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.ad;
      // The lookup is typed by the receiving variable. A view with this id that is not a
      // CountdownCircleView fails the assignment with ClassCastException.
      CountdownCircleView vSkipCountdown = ViewBindings.findChildViewById(rootView, id);
      if (vSkipCountdown == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and the root cast needs a RootFrameLayout.
      return new ActivityLauncherBinding((RootFrameLayout) rootView, ivBanner, tvJump, tvSkip,
          vBanner, vBottom, vSkipCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
