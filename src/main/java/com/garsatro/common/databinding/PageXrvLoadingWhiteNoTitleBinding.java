/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its one XRecyclerView child as
 * a typed field. The inflate overloads inflate R.layout.E and pass the root to bind. bind finds
 * the child by id and either returns a binding or passes the missing id to BindingErrors.fail.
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

public final class PageXrvLoadingWhiteNoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrv;

  private PageXrvLoadingWhiteNoTitleBinding(@NonNull FrameLayout rootView,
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
  public static PageXrvLoadingWhiteNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageXrvLoadingWhiteNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step. addView is called on it afterwards,
    // so passing attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageXrvLoadingWhiteNoTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.I0;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new PageXrvLoadingWhiteNoTitleBinding((FrameLayout) rootView, xrv);
    }
    // Only R.id.I0 is looked up, so reaching this line means that id was not found beneath
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
