/*
 * Binds R.layout.g, a dialog with an image inside a ScrollView and a LinearLayout root that also
 * serves as vClose. bind finds the image and the scroll view by id, then reuses the root for the
 * close field. If either child is missing, its resource name goes to BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class DialogBannerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final LinearLayout vClose;

  private DialogBannerDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetail,
      @NonNull ScrollView svBody, @NonNull LinearLayout vClose) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.svBody = svBody;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerDetailBinding bind(@NonNull View rootView) {
    // If ivDetail is found but svBody is not, id holds R.id.x at the break, and that name appears
    // in the message.
    int id;
    missingId: {
      id = R.id.m;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.x;
      ScrollView svBody = ViewBindings.findChildViewById(rootView, id);
      if (svBody == null) {
        break missingId;
      }

      // The root layout doubles as the close view.
      LinearLayout root = (LinearLayout) rootView;

      return new DialogBannerDetailBinding(root, ivDetail, svBody, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
