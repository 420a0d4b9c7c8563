/*
 * Binds a fans-club item whose FrameLayout root holds an avatar image, an image named ivTop1 and a
 * view named vHeadBg. Both inflate overloads end in bind, which looks up the three children in
 * order and builds the binding only when all of them exist. When one is absent, the labeled block
 * exits with id set to that child. Its resource name then goes to BindingErrors.fail, after which
 * null is returned.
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

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemFansClubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTop1;

  @NonNull
  public final View vHeadBg;

  private MItemFansClubBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivTop1, @NonNull View vHeadBg) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivTop1 = ivTop1;
    this.vHeadBg = vHeadBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemFansClubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.u2;
      ImageView ivTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop1 == null) {
        break missingId;
      }

      id = R.id.V8;
      View vHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (vHeadBg == null) {
        break missingId;
      }

      // All three lookups have succeeded at this point; the root is cast to FrameLayout, which
      // throws ClassCastException for a different root type.
      return new MItemFansClubBinding((FrameLayout) rootView, ivHead, ivTop1, vHeadBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
