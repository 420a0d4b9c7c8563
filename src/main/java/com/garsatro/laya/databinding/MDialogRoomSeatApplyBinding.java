/*
 * Binds layout R.layout.H0, topped by a RootConstraintLayout, to a RecyclerView and two TextViews.
 * Both inflate overloads end in bind, which resolves the three children by id in a fixed order. It
 * builds the binding only when all three are found.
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

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomSeatApplyBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once rv, tvApply and tvTitle are all non-null.
   */
  private MDialogRoomSeatApplyBinding(@NonNull RootConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull TextView tvApply, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvApply = tvApply;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomSeatApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomSeatApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, so the parent only supplies
    // layout params. Adding happens only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomSeatApplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order rv, tvApply, tvTitle, and the first null ends the search. So if
    // both tvApply and tvTitle are missing, only R.id.Y3 is reported.
    missingId: {
      id = R.id.m3;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.Y3;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RootConstraintLayout, or a
      // ClassCastException is thrown.
      return new MDialogRoomSeatApplyBinding((RootConstraintLayout) rootView, rv, tvApply, tvTitle);
    }
    // id still holds the id of the failed lookup here, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
