/*
 * Binds an inflated layout whose root is a LinearLayout and which holds an ImageView ivRefresh and
 * a TextView tvPrompt found by id. bind looks the two children up in order and builds the binding
 * only when both exist; otherwise it passes the resource name of the first missing id to
 * BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class ViewXrvTopPullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvPrompt;

  private ViewXrvTopPullBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXrvTopPullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXrvTopPullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.c0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXrvTopPullBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this block, skipping the return, so the
    // code after the block sees only the first missing id.
    missingId: {
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, R.id.q);
      if (ivRefresh == null) {
        id = R.id.q;
        break missingId;
      }

      // This lookup runs after the ivRefresh check, so if both views are missing the message names
      // the ImageView's id.
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, R.id.N);
      if (tvPrompt == null) {
        id = R.id.N;
        break missingId;
      }

      return new ViewXrvTopPullBinding((LinearLayout) rootView, ivRefresh, tvPrompt);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
