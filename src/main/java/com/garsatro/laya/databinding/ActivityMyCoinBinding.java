/*
 * Gives typed references to the three required views of the coin screen layout, under a
 * RootLinearLayout root. The inflate overloads inflate the layout, optionally add it to a parent,
 * and call bind. bind checks the three ids in order and constructs the object only if all are
 * present. Otherwise it reports the first missing id via BindingErrors.fail.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityMyCoinBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView vDetail;

  /**
   * Private, so bind is the only producer and passes only views it has found.
   */
  private ActivityMyCoinBinding(@NonNull RootLinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvCount, @NonNull TextView vDetail) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvCount = tvCount;
    this.vDetail = vDetail;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss with its id kept in id; for example, with rv found but
    // tvCount missing, id is R.id.u4 and vDetail is never looked up.
    missingId: {
      id = R.id.m3;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.u4;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView vDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDetail == null) {
        break missingId;
      }

      // The root must be a RootLinearLayout, or this cast throws ClassCastException.
      return new ActivityMyCoinBinding((RootLinearLayout) rootView, rv, tvCount, vDetail);
    }
    // Builds the error text from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
