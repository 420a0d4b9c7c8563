/*
 * Binds a search screen layout, R.layout.v, to typed references: inflate builds the tree, then
 * bind resolves eleven required children in a fixed order. It passes them with the root to the
 * private constructor. A missing id stops the lookups, and its resource name goes to
 * BindingErrors.fail. Some ids are constants that other bindings use with other types. R.id.Ad is
 * bound here as a LinearLayout but in ActivityRadioProgramBinding as the root of an included
 * layout, and R.id.ae is a BaseVP, as in ActivityRelationBinding.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

@SuppressWarnings("all")
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final ImageView vBack;

  @NonNull
  public final ImageView vDelete;

  @NonNull
  public final ConstraintLayout vHistory;

  @NonNull
  public final ImageView vHistoryClean;

  @NonNull
  public final HorizontalMenuView vMenuTab;

  @NonNull
  public final TextView vSearch;

  @NonNull
  public final LinearLayout vTop;

  @NonNull
  public final BaseVP vp;

  /**
   * Three ImageView and two TextView parameters share a class with their neighbours, so swapped
   * arguments in bind's call still compile but cross the fields; keep both orders aligned.
   */
  private ActivitySearchBinding(@NonNull RootConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull RecyclerView rvHistory, @NonNull TextView tvHistory,
      @NonNull ImageView vBack, @NonNull ImageView vDelete, @NonNull ConstraintLayout vHistory,
      @NonNull ImageView vHistoryClean, @NonNull HorizontalMenuView vMenuTab,
      @NonNull TextView vSearch, @NonNull LinearLayout vTop, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rvHistory = rvHistory;
    this.tvHistory = tvHistory;
    this.vBack = vBack;
    this.vDelete = vDelete;
    this.vHistory = vHistory;
    this.vHistoryClean = vHistoryClean;
    this.vMenuTab = vMenuTab;
    this.vSearch = vSearch;
    this.vTop = vTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.n;
      // The assignment fixes the expected class; an id found on a view of another class throws
      // ClassCastException here rather than reaching the missing-id report.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.q3;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.a5;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.t7;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.o8;
      ImageView vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      id = R.id.b9;
      ConstraintLayout vHistory = ViewBindings.findChildViewById(rootView, id);
      if (vHistory == null) {
        break missingId;
      }

      id = R.id.c9;
      ImageView vHistoryClean = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryClean == null) {
        break missingId;
      }

      id = R.id.da;
      HorizontalMenuView vMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (vMenuTab == null) {
        break missingId;
      }

      id = R.id.wc;
      TextView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.Ad;
      LinearLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.ae;
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups, so a missing child is reported before a
      // root of the wrong class is noticed.
      return new ActivitySearchBinding((RootConstraintLayout) rootView, etContent, rvHistory,
          tvHistory, vBack, vDelete, vHistory, vHistoryClean, vMenuTab, vSearch, vTop, vp);
    }
    // When several children are missing, only the first in lookup order is named; for example,
    // R.id.n when etContent is absent, whatever later gaps exist.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only when BindingErrors.fail returns normally; the null then reaches callers of
    // bind and both inflate overloads.
    return null;
  }
}
