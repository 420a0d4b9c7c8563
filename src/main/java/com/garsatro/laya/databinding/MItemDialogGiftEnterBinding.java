/*
 * Binds R.layout.T0, whose root is itself an ImageView, so no child lookups are made. bind checks
 * only that the root is non-null, then exposes the same ImageView as both getRoot() and ivIcon.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogGiftEnterBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivIcon;

  private MItemDialogGiftEnterBinding(@NonNull ImageView rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogGiftEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogGiftEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogGiftEnterBinding bind(@NonNull View rootView) {
    // A null root is reported with the plain text "rootView" instead of a resource name, because
    // there is no id to resolve.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the layout root is not an ImageView.
    ImageView ivIcon = (ImageView) rootView;

    // Both arguments are the same object, so anything set through ivIcon appears on the root view.
    return new MItemDialogGiftEnterBinding(ivIcon, ivIcon);
  }
}
