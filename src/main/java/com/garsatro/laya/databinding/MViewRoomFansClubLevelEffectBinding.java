/*
 * Binds the fans club level effect layout, a RelativeLayout root that holds an SVGA animation
 * view, a head image and a name text view. The inflate overloads load the layout and call bind.
 * bind looks up the three children by ID and builds the instance only when all three are found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomFansClubLevelEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView ivEffect;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private MViewRoomFansClubLevelEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView ivEffect, @NonNull ImageView ivHead, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomFansClubLevelEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomFansClubLevelEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the next step adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.X1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomFansClubLevelEffectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // ivEffect, ivHead and tvName use the same ID constants (R.id.w0, R.id.N0, R.id.D5) that the
    // enter-effect binding looks up; if the name view is absent, id holds R.id.D5 when the block
    // is left.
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

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new MViewRoomFansClubLevelEffectBinding((RelativeLayout) rootView, ivEffect, ivHead,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
