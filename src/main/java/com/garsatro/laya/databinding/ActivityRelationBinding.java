/*
 * Binds the layout R.layout.u, whose root is a RootLinearLayout holding one required BaseVP under
 * R.id.ae. bind either returns a binding with both views or reports the missing id through
 * BindingErrors.fail.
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

@SuppressWarnings("all")
public final class ActivityRelationBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final BaseVP vp;

  private ActivityRelationBinding(@NonNull RootLinearLayout rootView, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the inflater uses parent only to build
    // layout params.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ae;
      // With a single lookup, a failure always reports the name of R.id.ae.
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing vp is reported before a root of the wrong
      // class is noticed.
      return new ActivityRelationBinding((RootLinearLayout) rootView, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
