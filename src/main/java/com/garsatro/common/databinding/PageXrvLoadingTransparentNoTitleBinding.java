/*
 * Binds a page layout with a FrameLayout root to an XRecyclerView child found by R.id.I0. inflate
 * creates the tree, attaches it only on request and passes the root to bind. bind wraps both
 * views, or reports the id's resource name through BindingErrors.fail and returns null.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.recyclerview.XRecyclerView;

import unnamed.BindingErrors;

public final class PageXrvLoadingTransparentNoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrv;

  private PageXrvLoadingTransparentNoTitleBinding(@NonNull FrameLayout rootView,
      @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageXrvLoadingTransparentNoTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageXrvLoadingTransparentNoTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's root; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageXrvLoadingTransparentNoTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.I0;
      // The view found must be an XRecyclerView; a view of another type under this id throws
      // ClassCastException on assignment.
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PageXrvLoadingTransparentNoTitleBinding((FrameLayout) rootView, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
