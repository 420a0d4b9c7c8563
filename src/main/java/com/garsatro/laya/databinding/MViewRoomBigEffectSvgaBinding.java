/*
 * Binds a RelativeLayout sub-layout holding a single SVGAImageView from the SVGA player library;
 * MViewRoomBigEffectBinding binds it through the included view it finds, and the inflate overloads
 * create it standalone.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomBigEffectSvgaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView ivEffect;

  private MViewRoomBigEffectSvgaBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView ivEffect) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomBigEffectSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomBigEffectSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout parameters during inflation. Adding happens afterwards, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.R1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomBigEffectSvgaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.w0;
      SVGAImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even though
      // ivEffect was found.
      return new MViewRoomBigEffectSvgaBinding((RelativeLayout) rootView, ivEffect);
    }
    // With a single lookup, reaching this line always means R.id.w0 was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
