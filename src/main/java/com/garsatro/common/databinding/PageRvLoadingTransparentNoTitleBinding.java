/*
 * Binds a page layout whose FrameLayout root holds a RecyclerView under R.id.w. inflate builds the
 * tree, optionally adds it to a parent and calls bind. bind either wraps the root and the
 * RecyclerView, or reports the missing id by name through BindingErrors.fail and returns null.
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

public final class PageRvLoadingTransparentNoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private PageRvLoadingTransparentNoTitleBinding(@NonNull FrameLayout rootView,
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
  public static PageRvLoadingTransparentNoTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRvLoadingTransparentNoTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns this page's root. The parent only gives layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRvLoadingTransparentNoTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is searched for below the root, never on the root itself, so the root
      // cannot carry this id in place of a child.
      id = R.id.w;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here.
      return new PageRvLoadingTransparentNoTitleBinding((FrameLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
