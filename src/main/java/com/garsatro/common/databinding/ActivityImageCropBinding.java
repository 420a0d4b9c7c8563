/*
 * Binds the image-crop screen's views from R.layout.c: an ImageCropView, a bottom FrameLayout and
 * two text views under a RootLinearLayout. inflate creates the tree and delegates to bind. bind
 * fetches the four children by id in declaration order and returns the holder only if none is
 * absent. Otherwise it reports the missing id's resource name through BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.image.crop.ImageCropView;
import com.garsatro.common.view.root.RootLinearLayout;

import unnamed.BindingErrors;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final ImageCropView cropView;

  @NonNull
  public final FrameLayout vBottom;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vSave;

  private ActivityImageCropBinding(@NonNull RootLinearLayout rootView,
      @NonNull ImageCropView cropView, @NonNull FrameLayout vBottom, @NonNull TextView vCancel,
      @NonNull TextView vSave) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.vBottom = vBottom;
    this.vCancel = vCancel;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params here but is not attached to. addView
    // below does the attaching and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. For example, if cropView and vBottom resolve but vCancel is
    // absent, the block exits with id equal to R.id.c0, and vSave is never searched.
    int id;
    missingId: {
      id = R.id.a;
      ImageCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.a0;
      // findChildViewById is generic and casts to the declared variable type, so a view with this
      // id but another class throws ClassCastException on this assignment.
      FrameLayout vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.u0;
      TextView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // A root that is not a RootLinearLayout makes this cast throw ClassCastException.
      return new ActivityImageCropBinding((RootLinearLayout) rootView, cropView, vBottom, vCancel,
          vSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
