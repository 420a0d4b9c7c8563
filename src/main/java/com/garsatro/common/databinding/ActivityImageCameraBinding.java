/*
 * Binds the views of R.layout.b, a camera screen with a PreviewView and two image views under a
 * RootRelativeLayout root. Either inflate overload ends in bind, which resolves each child by id
 * in a fixed order. bind constructs the holder only when all three children are found; the first
 * absent one has its resource name reported through BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.root.RootRelativeLayout;

import unnamed.BindingErrors;

public final class ActivityImageCameraBinding implements ViewBinding {
  @NonNull
  private final RootRelativeLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView vChange;

  @NonNull
  public final ImageView vPhoto;

  private ActivityImageCameraBinding(@NonNull RootRelativeLayout rootView,
      @NonNull PreviewView previewView, @NonNull ImageView vChange, @NonNull ImageView vPhoto) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.vChange = vChange;
    this.vPhoto = vPhoto;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for layout params; attaching
    // happens separately. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCameraBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can resolve the name of whichever id broke out of
    // the block. If previewView is missing, vChange and vPhoto are never searched.
    int id;
    missingId: {
      id = R.id.v;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.d0;
      ImageView vChange = ViewBindings.findChildViewById(rootView, id);
      if (vChange == null) {
        break missingId;
      }

      id = R.id.q0;
      ImageView vPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RootRelativeLayout.
      return new ActivityImageCameraBinding((RootRelativeLayout) rootView, previewView, vChange,
          vPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
