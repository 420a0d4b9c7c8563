/*
 * Binds the loading layout R.layout.K, whose ConstraintLayout root contains an ImageView and two
 * TextViews; the root is also exposed as vLoadingParent. inflate passes the inflated root to bind.
 * bind looks up R.id.p, R.id.J and R.id.K in order and returns a binding only if all are present.
 * Otherwise it reports the first missing id's resource name through BindingErrors.fail.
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

public final class ViewLoadingBgWBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingRetry;

  /**
   * This field holds the root itself, assigned in bind by casting rootView.
   */
  @NonNull
  public final ConstraintLayout vLoadingParent;

  private ViewLoadingBgWBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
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
  public static ViewLoadingBgWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBgWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. A true attachToParent adds
    // the view afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBgWBinding bind(@NonNull View rootView) {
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

      // Example: if R.id.p and R.id.J are found but this id is not, the break carries R.id.K to
      // the error message.
      id = R.id.K;
      TextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      ConstraintLayout vLoadingParent = (ConstraintLayout) rootView;

      return new ViewLoadingBgWBinding((ConstraintLayout) rootView, ivLoading, tvLoading,
          tvLoadingRetry, vLoadingParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
