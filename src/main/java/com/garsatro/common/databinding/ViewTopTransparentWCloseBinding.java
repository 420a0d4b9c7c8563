/*
 * Wraps an inflated layout with a LinearLayout root so callers reach it as getRoot or as vTop,
 * which are the same object. Views come either from inflate, which then calls bind, or straight
 * from bind.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class ViewTopTransparentWCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vTop;

  private ViewTopTransparentWCloseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vTop) {
    this.rootView = rootView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTransparentWCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTransparentWCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; the root joins the parent only through addView,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTransparentWCloseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    LinearLayout vTop = (LinearLayout) rootView;

    return new ViewTopTransparentWCloseBinding((LinearLayout) rootView, vTop);
  }
}
