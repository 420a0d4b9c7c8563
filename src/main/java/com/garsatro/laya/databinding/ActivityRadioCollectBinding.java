/*
 * Wraps a layout whose only required child is one BaseVP and exposes it alongside the root. The
 * inflate overloads inflate the layout and pass its root to bind.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityRadioCollectBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final BaseVP vp;

  private ActivityRadioCollectBinding(@NonNull RootLinearLayout rootView, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached from parent, so bind sees the layout root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the labeled block either returns a binding or breaks once, so the
      // error path always names this id.
      id = R.id.ae;
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casting the root to RootLinearLayout throws ClassCastException if bind is given a root of
      // another type, such as one from a different layout.
      return new ActivityRadioCollectBinding((RootLinearLayout) rootView, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
