/*
 * Binds the layout R.layout.x0, whose root is cast to RootConstraintLayout, and exposes an end
 * icon, a RecyclerView, a title and a back image as final fields. inflate creates the tree and
 * delegates to bind. bind checks R.id.v2, R.id.m3, R.id.M6 and R.id.t7 in that order and reports
 * the first missing one by its resource name.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomDarkRvBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopEnd;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBack;

  private MDialogRoomDarkRvBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ImageView ivTopEnd, @NonNull RecyclerView rv, @NonNull TextView tvTitle,
      @NonNull ImageView vBack) {
    this.rootView = rootView;
    this.ivTopEnd = ivTopEnd;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomDarkRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomDarkRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree; attachToParent true adds the root through addView and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomDarkRvBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing. For
    // example, a layout without R.id.M6 leaves id equal to R.id.M6.
    int id;
    missingId: {
      id = R.id.v2;
      ImageView ivTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopEnd == null) {
        break missingId;
      }

      id = R.id.m3;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.t7;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RootConstraintLayout
      // throws ClassCastException here.
      return new MDialogRoomDarkRvBinding((RootConstraintLayout) rootView, ivTopEnd, rv, tvTitle,
          vBack);
    }
    // Converts the missing numeric ID into its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
