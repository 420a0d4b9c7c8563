/*
 * Binds a page layout with a FrameLayout root to its RecyclerView under R.id.w. Apart from the
 * layout it inflates, it matches PageRvLoadingTransparentNoTitleBinding line for line. Either
 * class can bind the other's layout as long as that root is a FrameLayout holding a RecyclerView
 * with this id.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class PageRvLoadingWhiteNoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private PageRvLoadingWhiteNoTitleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRvLoadingWhiteNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRvLoadingWhiteNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this page's root because attachToRoot is false. The parent, when given, only
    // supplies layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRvLoadingWhiteNoTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the lookup comes back null, the break skips the return and leaves id at R.id.w, which
      // the error message then names.
      id = R.id.w;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new PageRvLoadingWhiteNoTitleBinding((FrameLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
