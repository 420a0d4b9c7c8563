/*
 * Holds only the FrameLayout root of its layout and binds no named children. Both inflate
 * overloads finish in bind, which checks the view it is given for null and then casts it to that
 * root type.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemProfileGift2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProfileGift2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGift2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGift2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView attaches the root when the flag is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGift2Binding bind(@NonNull View rootView) {
    // A null rootView is passed to BindingErrors.fail under the name rootView, and no holder is
    // built.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast makes the root's type a precondition: any view other than a FrameLayout throws
    // ClassCastException.
    return new ItemProfileGift2Binding((FrameLayout) rootView);
  }
}
