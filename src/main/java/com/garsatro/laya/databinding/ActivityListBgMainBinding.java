/*
 * Binds a LinearLayout-rooted layout with a single XRecyclerView. inflate creates it from
 * R.layout.f, and bind looks up xrv by id. If that view is absent, its resource name is reported
 * via BindingErrors.reportMissingView and bind returns null.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityListBgMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrv;

  private ActivityListBgMainBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBgMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBgMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityListBgMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the failure path can only report R.id.he.
      id = R.id.he;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityListBgMainBinding((LinearLayout) rootView, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
