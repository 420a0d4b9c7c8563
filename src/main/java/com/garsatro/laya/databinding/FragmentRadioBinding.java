/*
 * Binds layout R.layout.J, a top bar with title and search images above an XRecyclerView, to four
 * typed fields. Callers inflate through either overload or call bind on an existing root. bind
 * checks the four IDs in order and builds the object only when all resolve and the root is a
 * ConstraintLayout.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class FragmentRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView vSearch;

  @NonNull
  public final ConstraintLayout vTop;

  @NonNull
  public final XRecyclerView xrv;

  private FragmentRadioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull ImageView vSearch, @NonNull ConstraintLayout vTop, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.vSearch = vSearch;
    this.vTop = vTop;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root; addView
    // then attaches it only when asked. A true flag with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. Because id is set before every lookup, it
    // always holds the first ID not found, for example R.id.wc when only the title resolves.
    missingId: {
      id = R.id.t2;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.wc;
      ImageView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.Ad;
      ConstraintLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.he;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentRadioBinding((ConstraintLayout) rootView, ivTitle, vSearch, vTop, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
