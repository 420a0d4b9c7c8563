/*
 * Binds the loading layout R.layout.I, whose ConstraintLayout root holds an ImageView and two
 * TextViews. The root is also exposed as vLoadingParent. Both inflate overloads end in bind, which
 * finds R.id.p, R.id.J and R.id.K in that order. It builds the binding only if all three exist;
 * otherwise it reports the first missing id's resource name through BindingErrors.fail.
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

import unnamed.BindingErrors;

public final class ViewLoadingBgTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingRetry;

  /**
   * This field refers to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout vLoadingParent;

  private ViewLoadingBgTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingRetry, @NonNull ConstraintLayout vLoadingParent) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
    this.tvLoadingRetry = tvLoadingRetry;
    this.vLoadingParent = vLoadingParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBgTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBgTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately not left to the inflater: the view is inflated detached and added
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBgTransparentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.p;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.J;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when both earlier children exist. A null here leaves id at R.id.K for the
      // error message.
      id = R.id.K;
      TextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      // No lookup is needed here because the root is reused. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      ConstraintLayout vLoadingParent = (ConstraintLayout) rootView;

      return new ViewLoadingBgTransparentBinding((ConstraintLayout) rootView, ivLoading, tvLoading,
          tvLoadingRetry, vLoadingParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
