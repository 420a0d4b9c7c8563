/*
 * Binds R.layout.F, exposing its root FrameLayout both as the root and as vBannerBody, plus two
 * children looked up by id. inflate delegates to bind, which checks the children in a fixed order
 * and stops at the first one missing. The missing child's resource name goes to BindingErrors.fail
 * instead of a binding being built.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vBannerBody;

  @NonNull
  public final FrameLayout vBannerImage;

  @NonNull
  public final LinearLayout vBannerPoint;

  private ViewBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vBannerBody,
      @NonNull FrameLayout vBannerImage, @NonNull LinearLayout vBannerPoint) {
    this.rootView = rootView;
    this.vBannerBody = vBannerBody;
    this.vBannerImage = vBannerImage;
    this.vBannerPoint = vBannerPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional parent only shapes the layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root needs no lookup, so it can never be the reported missing view. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout vBannerBody = (FrameLayout) rootView;

      id = R.id.Y;
      FrameLayout vBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (vBannerImage == null) {
        break missingId;
      }

      // This line is reached only after R.id.Y was found. If R.id.Z is missing, the break leaves
      // id set to R.id.Z and the error names that resource.
      id = R.id.Z;
      LinearLayout vBannerPoint = ViewBindings.findChildViewById(rootView, id);
      if (vBannerPoint == null) {
        break missingId;
      }

      return new ViewBannerBinding((FrameLayout) rootView, vBannerBody, vBannerImage,
          vBannerPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
