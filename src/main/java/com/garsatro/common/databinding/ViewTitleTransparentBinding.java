/*
 * Binds layout R.layout.O to a holder of its views. inflate produces the view tree and forwards
 * the root to bind. bind looks up five child views by ID and treats the root itself as the
 * title-bar container. The holder is created only when all five are present; otherwise the first
 * absent ID is reported through BindingErrors.fail.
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
import com.garsatro.common.view.tv.MarqueeTextView;

import unnamed.BindingErrors;

public final class ViewTitleTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopEnd;

  @NonNull
  public final ImageView ivTopStart;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvTopEnd;

  @NonNull
  public final ImageView vBack;

  /**
   * Shares its object with rootView, since bind assigns both from the same cast of the root.
   */
  @NonNull
  public final ConstraintLayout vTitleBar;

  private ViewTitleTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopEnd, @NonNull ImageView ivTopStart, @NonNull MarqueeTextView tvTitle,
      @NonNull TextView tvTopEnd, @NonNull ImageView vBack, @NonNull ConstraintLayout vTitleBar) {
    this.rootView = rootView;
    this.ivTopEnd = ivTopEnd;
    this.ivTopStart = ivTopStart;
    this.tvTitle = tvTitle;
    this.tvTopEnd = tvTopEnd;
    this.vBack = vBack;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent is used only for layout params; the separate addView
    // performs the attach, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleTransparentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order s, t, S, T, X. Because id is set just before each search,
    // breaking out leaves it on the earliest ID that returned null.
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

      id = R.id.S;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The root is cast rather than searched for. A layout whose root is not a ConstraintLayout
      // throws ClassCastException at this line.
      ConstraintLayout vTitleBar = (ConstraintLayout) rootView;

      return new ViewTitleTransparentBinding((ConstraintLayout) rootView, ivTopEnd, ivTopStart,
          tvTitle, tvTopEnd, vBack, vTitleBar);
    }
    // Looks up the resource name of the ID left in id, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
