/*
 * Holds typed references to the views of one inflated layout item whose root is a LinearLayout
 * holding an ImageView, a TextView and a nested LinearLayout. The inflate overloads build the view
 * tree from R.layout.f0 and pass its root to bind. bind looks up each child by id and either
 * returns a new binding or reports the first id it could not find. Instances are created only
 * through bind, and the constructor just stores the views.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemRadioSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vRefresh;

  private ItemRadioSectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull TextView tvTitle, @NonNull LinearLayout vRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvTitle = tvTitle;
    this.vRefresh = vRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit that
    // parent. Attaching happens on the next lines instead, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id holding the
    // view that failed. For example, a missing title view leaves R.id.M6 for the message below.
    missingId: {
      id = R.id.L1;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Tb;
      LinearLayout vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, so any other root type throws
      // ClassCastException here.
      return new ItemRadioSectionBinding((LinearLayout) rootView, ivRefresh, tvTitle, vRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
