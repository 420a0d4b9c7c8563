/*
 * Binds the views of the layout R.layout.j, a RootConstraintLayout holding a title text and an
 * XRecyclerView, into typed final fields. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all of them are found. Otherwise it reports the id of the first missing view through
 * BindingErrors.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.common.view.root.RootConstraintLayout;

import unnamed.BindingErrors;

public final class DialogBottomXrvLoadingWhiteBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XRecyclerView xrv;

  private DialogBottomXrvLoadingWhiteBinding(@NonNull RootConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomXrvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomXrvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflated root gets layout params that fit it.
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomXrvLoadingWhiteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.S;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.I0;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RootConstraintLayout; any other root
      // type throws ClassCastException.
      return new DialogBottomXrvLoadingWhiteBinding((RootConstraintLayout) rootView, tvTitle, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
