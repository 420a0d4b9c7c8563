/*
 * Holds typed references into a loading layout with a ConstraintLayout root: an image, two text
 * views, and the root itself as vLoadingParent. inflate inflates R.layout.H and hands the root to
 * bind. bind looks up the children in the order R.id.p, R.id.J, R.id.K. The first lookup that
 * returns null ends the search and its id goes to BindingErrors.fail; only when all three are
 * found is a binding built.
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

public final class ViewLoadingBgBTextWBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingRetry;

  /**
   * This is the same object as rootView, taken from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout vLoadingParent;

  private ViewLoadingBgBTextWBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewLoadingBgBTextWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBgBTextWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. With attachToParent true, the parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBgBTextWBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.p;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // For example, if R.id.p is found but R.id.J is not, the break leaves id equal to R.id.J and
      // the message names that resource. R.id.K is never looked up.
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

      ConstraintLayout vLoadingParent = (ConstraintLayout) rootView;

      return new ViewLoadingBgBTextWBinding((ConstraintLayout) rootView, ivLoading, tvLoading,
          tvLoadingRetry, vLoadingParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
