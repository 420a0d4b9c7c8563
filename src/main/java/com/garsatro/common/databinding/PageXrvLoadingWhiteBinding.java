/*
 * Wraps an inflated layout whose root is a RootLinearLayout and exposes its one XRecyclerView
 * child as a typed field. Both inflate overloads inflate R.layout.D and hand the root to bind.
 * bind looks the child up by id and either builds the binding or reports the missing id through
 * BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.common.view.root.RootLinearLayout;

import unnamed.BindingErrors;

public final class PageXrvLoadingWhiteBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final XRecyclerView xrv;

  private PageXrvLoadingWhiteBinding(@NonNull RootLinearLayout rootView,
      @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageXrvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageXrvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params. Attaching is done
    // afterwards by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageXrvLoadingWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.I0;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RootLinearLayout; any other root type throws
      // ClassCastException.
      return new PageXrvLoadingWhiteBinding((RootLinearLayout) rootView, xrv);
    }
    // R.id.I0 is the only lookup, so id always names it here and the message reports that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
