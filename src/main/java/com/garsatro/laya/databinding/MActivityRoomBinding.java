/*
 * Wraps a layout whose root is a RootFrameLayout and exposes a content FrameLayout plus a second
 * FrameLayout and an ImageView. Inflation goes through inflate, which always defers to bind. bind
 * resolves the three children and either returns a binding holding all of them or reports the
 * first id it could not find.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootFrameLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MActivityRoomBinding implements ViewBinding {
  @NonNull
  private final RootFrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout vLoading;

  private MActivityRoomBinding(@NonNull RootFrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivLoading, @NonNull FrameLayout vLoading) {
    this.rootView = rootView;
    this.container = container;
    this.ivLoading = ivLoading;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's layout_* attributes.
    // This form suits a root whose params are set later or that becomes the whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.e;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.d1;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.A9;
      FrameLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new MActivityRoomBinding((RootFrameLayout) rootView, container, ivLoading, vLoading);
    }
    // Reached only from a break, where id is the lookup that returned null. getResourceName turns
    // that id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
