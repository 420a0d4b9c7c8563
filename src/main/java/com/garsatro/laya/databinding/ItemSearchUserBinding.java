/*
 * Gives typed access to a ConstraintLayout-rooted row from R.layout.m0, with head and live
 * ImageViews, a name TextView, two plain Views, a LinearLayout and a HorizontalScrollView. inflate
 * builds the tree and bind finds each child by id, failing on the first one that is absent.
 * vMedalList and vMedalRow are looked up separately, so each must carry its own id in the layout.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vGender;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout vMedalList;

  @NonNull
  public final HorizontalScrollView vMedalRow;

  private ItemSearchUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivLive, @NonNull TextView tvName, @NonNull View vGender,
      @NonNull View vLine, @NonNull LinearLayout vMedalList,
      @NonNull HorizontalScrollView vMedalRow) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivLive = ivLive;
    this.tvName = tvName;
    this.vGender = vGender;
    this.vLine = vLine;
    this.vMedalList = vMedalList;
    this.vMedalRow = vMedalRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // ConstraintLayout root from that parent. addView then attaches the root with those params.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order and share one exit. For example, if the gender view is
    // missing, id stays R.id.H8 and the line, medal list and medal row lookups are skipped.
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.c1;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.H8;
      // vGender and vLine are typed as View, so the lookup accepts any view class with these ids.
      View vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.w9;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.O9;
      LinearLayout vMedalList = ViewBindings.findChildViewById(rootView, id);
      if (vMedalList == null) {
        break missingId;
      }

      id = R.id.Q9;
      // findChildViewById is generic, so the expected type comes from this declaration. A view of
      // another class under this id throws ClassCastException at the assignment.
      HorizontalScrollView vMedalRow = ViewBindings.findChildViewById(rootView, id);
      if (vMedalRow == null) {
        break missingId;
      }

      // The root cast needs rootView to be this layout's ConstraintLayout, not a child of it or
      // the root of a different item.
      return new ItemSearchUserBinding((ConstraintLayout) rootView, ivHead, ivLive, tvName, vGender,
          vLine, vMedalList, vMedalRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
