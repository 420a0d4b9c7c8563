/*
 * Binds a layout's six required children to final fields: a FrameLayout, three ImageViews, a
 * TextView and a ConstraintLayout. inflate creates the tree from R.layout.c and passes its root to
 * bind, which checks the ids one after another and builds the binding only once all six are found.
 * Otherwise it reports the first missing id's resource name through
 * BindingErrors.reportMissingView and returns null.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTopEnd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBack;

  @NonNull
  public final ConstraintLayout vTitleBar;

  /**
   * Private, so instances come only from bind, which supplies every view already checked non-null.
   */
  private ActivityChatBinding(@NonNull RootLinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivHead, @NonNull ImageView ivTopEnd, @NonNull TextView tvTitle,
      @NonNull ImageView vBack, @NonNull ConstraintLayout vTitleBar) {
    this.rootView = rootView;
    this.container = container;
    this.ivHead = ivHead;
    this.ivTopEnd = ivTopEnd;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent-generated layout
    // params, while inflate still returns the root. The flag then decides whether addView runs.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first null lookup, so later ids are not searched. If R.id.v2
    // is missing, R.id.M6, R.id.t7 and R.id.yd are skipped.
    missingId: {
      id = R.id.e;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.v2;
      ImageView ivTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopEnd == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.t7;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.yd;
      ConstraintLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // rootView must be a RootLinearLayout, or the cast throws.
      return new ActivityChatBinding((RootLinearLayout) rootView, container, ivHead, ivTopEnd,
          tvTitle, vBack, vTitleBar);
    }
    // getResourceName turns the failed id into its name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
