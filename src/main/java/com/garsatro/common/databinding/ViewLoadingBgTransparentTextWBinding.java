/*
 * Exposes the views of the loading layout R.layout.J as typed fields: an ImageView, two TextViews,
 * and the ConstraintLayout root as vLoadingParent. inflate inflates the layout and delegates to
 * bind. bind checks R.id.p, then R.id.J, then R.id.K, and stops at the first absent view. That
 * view's id name is sent to BindingErrors.fail; a binding is created only when every lookup
 * succeeds.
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

public final class ViewLoadingBgTransparentTextWBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingRetry;

  /**
   * This is the same instance as rootView; bind fills it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout vLoadingParent;

  private ViewLoadingBgTransparentTextWBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewLoadingBgTransparentTextWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBgTransparentTextWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. addView is called separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBgTransparentTextWBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.p;
      // findChildViewById returns null when no view with this id is found beneath rootView, which
      // triggers the break with id still R.id.p.
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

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

      // This step runs after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout vLoadingParent = (ConstraintLayout) rootView;

      return new ViewLoadingBgTransparentTextWBinding((ConstraintLayout) rootView, ivLoading,
          tvLoading, tvLoadingRetry, vLoadingParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
