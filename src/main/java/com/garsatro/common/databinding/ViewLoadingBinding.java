/*
 * Exposes an ImageView, two TextViews, and the ConstraintLayout root (also as vLoadingParent) from
 * the loading layout R.layout.G. Both inflate overloads finish in bind, which resolves R.id.p,
 * R.id.J and R.id.K in that order. A missing view stops the search, and its id's resource name
 * goes to BindingErrors.fail; a binding is returned only when all three lookups succeed.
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

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingRetry;

  /**
   * This is the same object as rootView, since bind takes it from the root cast.
   */
  @NonNull
  public final ConstraintLayout vLoadingParent;

  private ViewLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvLoading, @NonNull TextView tvLoadingRetry,
      @NonNull ConstraintLayout vLoadingParent) {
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
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params during inflation. With attachToParent true,
    // addView is called on the parent afterwards, so the parent must not be null.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.p;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // This lookup is reached only after R.id.p was found. If it fails, id names R.id.J in the
      // error.
      id = R.id.J;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.K;
      TextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout vLoadingParent = (ConstraintLayout) rootView;

      return new ViewLoadingBinding((ConstraintLayout) rootView, ivLoading, tvLoading,
          tvLoadingRetry, vLoadingParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
