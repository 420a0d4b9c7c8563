/*
 * Binds the inflated layout whose root is a LinearLayout, handing out that root through getRoot
 * and again as vTop. Callers either inflate a fresh view or wrap an existing one with bind.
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

public final class ViewTopTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vTop;

  private ViewTopTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vTop) {
    this.rootView = rootView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: a null parent and false attach leave the new view detached, with no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Same instance as the root, so changes made through vTop show on getRoot; a root that is not
    // a LinearLayout throws ClassCastException.
    LinearLayout vTop = (LinearLayout) rootView;

    return new ViewTopTabBinding((LinearLayout) rootView, vTop);
  }
}
