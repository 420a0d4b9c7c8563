/*
 * Binds a page layout rooted at a RootLinearLayout to its RecyclerView, found under the same
 * R.id.w id the FrameLayout-rooted page bindings use. The bindings differ only in the root type
 * and the layout inflated. Binding one of those layouts here therefore gets past the lookup and
 * fails at the root cast. inflate leads to bind, which reports a missing RecyclerView by resource
 * name through BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.root.RootLinearLayout;

import unnamed.BindingErrors;

public final class PageRvLoadingWhiteBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private PageRvLoadingWhiteBinding(@NonNull RootLinearLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RootLinearLayout root itself. addView attaches it only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRvLoadingWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.w;
      // A missing RecyclerView sends control to the error path with id still set to R.id.w, so the
      // message names that resource.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Requires the root to be a RootLinearLayout; otherwise ClassCastException is thrown.
      return new PageRvLoadingWhiteBinding((RootLinearLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
