/*
 * Binds layout R.layout.I to typed fields for its ten required views: two TextView tabs, title and
 * unread images, an unread counter text, a create image, the tab row, the top and unread
 * ConstraintLayouts, and a BaseVP. inflate and bind share one path: inflating produces the root,
 * and bind resolves every ID against it before the constructor runs, so a finished instance never
 * holds a null field. R.id.t2 and R.id.Ad are also looked up by the message and radio bindings.
 * Each lookup is confined to the root handed to bind, so the shared names do not clash across
 * layouts.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class FragmentMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivTabFollow;

  @NonNull
  public final TextView ivTabRecomend;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView tvUnreadPoint;

  @NonNull
  public final ImageView vCreate;

  @NonNull
  public final LinearLayout vTab;

  @NonNull
  public final ConstraintLayout vTop;

  @NonNull
  public final ConstraintLayout vUnread;

  @NonNull
  public final BaseVP vp;

  private FragmentMomentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivTabFollow,
      @NonNull TextView ivTabRecomend, @NonNull ImageView ivTitle, @NonNull ImageView ivUnread,
      @NonNull TextView tvUnreadPoint, @NonNull ImageView vCreate, @NonNull LinearLayout vTab,
      @NonNull ConstraintLayout vTop, @NonNull ConstraintLayout vUnread, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.ivTabFollow = ivTabFollow;
    this.ivTabRecomend = ivTabRecomend;
    this.ivTitle = ivTitle;
    this.ivUnread = ivUnread;
    this.tvUnreadPoint = tvUnreadPoint;
    this.vCreate = vCreate;
    this.vTab = vTab;
    this.vTop = vTop;
    this.vUnread = vUnread;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment is done
    // separately so that root stays the layout's own top view, which bind must receive.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Ten lookups run in declaration order, and
    // the first null jumps past the constructor with id still holding the ID that failed. For
    // example, a layout lacking R.id.P6 stops after four successful lookups, and the error names
    // R.id.P6.
    missingId: {
      id = R.id.n2;
      TextView ivTabFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivTabFollow == null) {
        break missingId;
      }

      id = R.id.o2;
      TextView ivTabRecomend = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRecomend == null) {
        break missingId;
      }

      id = R.id.t2;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.x2;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.P6;
      TextView tvUnreadPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadPoint == null) {
        break missingId;
      }

      id = R.id.m8;
      ImageView vCreate = ViewBindings.findChildViewById(rootView, id);
      if (vCreate == null) {
        break missingId;
      }

      id = R.id.md;
      LinearLayout vTab = ViewBindings.findChildViewById(rootView, id);
      if (vTab == null) {
        break missingId;
      }

      id = R.id.Ad;
      ConstraintLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.Fd;
      ConstraintLayout vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      id = R.id.ae;
      // findChildViewById is generic, so the cast to BaseVP happens at this assignment, and a view
      // of another class under R.id.ae throws ClassCastException here rather than returning null.
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentMomentBinding((ConstraintLayout) rootView, ivTabFollow, ivTabRecomend,
          ivTitle, ivUnread, tvUnreadPoint, vCreate, vTab, vTop, vUnread, vp);
    }
    // The numeric ID is turned back into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
