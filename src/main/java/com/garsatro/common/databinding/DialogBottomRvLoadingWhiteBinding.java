/*
 * Binds R.layout.h, a bottom dialog with a title text view and a RecyclerView inside a
 * RootConstraintLayout root. inflate produces the tree and calls bind, which resolves the title
 * and then the list by id. bind returns the holder only when both are found; the first missing id
 * is reported by resource name through BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.root.RootConstraintLayout;

import unnamed.BindingErrors;

public final class DialogBottomRvLoadingWhiteBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView xrv;

  private DialogBottomRvLoadingWhiteBinding(@NonNull RootConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull RecyclerView xrv) {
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
  public static DialogBottomRvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRvLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params without attaching it. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomRvLoadingWhiteBinding bind(@NonNull View rootView) {
    // If tvTitle resolves but the list does not, id remains R.id.I0 and the message names it.
    int id;
    missingId: {
      id = R.id.S;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.I0;
      // The generic lookup casts to RecyclerView here, so any RecyclerView subclass carrying this
      // id is accepted; other classes throw ClassCastException.
      RecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      return new DialogBottomRvLoadingWhiteBinding((RootConstraintLayout) rootView, tvTitle, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
