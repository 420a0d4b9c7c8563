/*
 * Binds a user row layout whose LinearLayout root holds an avatar ImageView and a name TextView.
 * Both inflate overloads end in bind, which looks up the two children and reuses the root as a
 * third field.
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

public final class MViewRoomBigEffectUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vUser;

  private MViewRoomBigEffectUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView tvName, @NonNull LinearLayout vUser) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomBigEffectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomBigEffectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent only on request; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.S1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomBigEffectUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error report below.
    int id;
    missingId: {
      // Uses the same ids, R.id.N0 and R.id.D5, that MViewRoomBigEffectBinding uses for its avatar
      // and name.
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // vUser is not looked up by id: it is the root itself, so vUser and getRoot() return the
      // same object, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout vUser = (LinearLayout) rootView;

      return new MViewRoomBigEffectUserBinding((LinearLayout) rootView, ivHead, tvName, vUser);
    }
    // id holds R.id.N0 if the avatar is missing, and R.id.D5 if only the name is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
