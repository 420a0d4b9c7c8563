/*
 * Gives callers the room enter-effect layout's FrameLayout root and six child views as typed final
 * fields, so the views need no repeated lookups. Both inflate overloads load the layout and pass
 * its root to bind. bind finds each child by ID and calls the private constructor only after every
 * lookup succeeds, so each field an instance holds is a view that was found. A missing child or a
 * root of another type stops bind before any instance exists.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.garsatro.laya.R;
import com.yy.yyeva.view.EvaAnimViewV3;

import unnamed.BindingErrors;

public final class MViewRoomEnterEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView ivEffect;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EvaAnimViewV3 vMp4;

  @NonNull
  public final LinearLayout vUserBody;

  /**
   * Private, so instances come only from bind, after all six lookups have returned views.
   */
  private MViewRoomEnterEffectBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView ivEffect,
      @NonNull ImageView ivHead, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull EvaAnimViewV3 vMp4, @NonNull LinearLayout vUserBody) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.vMp4 = vMp4;
    this.vUserBody = vUserBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomEnterEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomEnterEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params that suit that
    // parent, while adding the view is left to the step below.
    View root = inflater.inflate(R.layout.V1, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomEnterEffectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup leaves this block with id still set to that view's ID and skips the return;
    // for example, if the tvName lookup returns null, id holds R.id.D5 and the error path names
    // that resource.
    missingId: {
      id = R.id.w0;
      SVGAImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ta;
      EvaAnimViewV3 vMp4 = ViewBindings.findChildViewById(rootView, id);
      if (vMp4 == null) {
        break missingId;
      }

      id = R.id.Kd;
      LinearLayout vUserBody = ViewBindings.findChildViewById(rootView, id);
      if (vUserBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new MViewRoomEnterEffectBinding((FrameLayout) rootView, ivEffect, ivHead, tvContent,
          tvName, vMp4, vUserBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
