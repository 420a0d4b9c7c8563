/*
 * Binds an inflated big-effect layout whose root is a FrameLayout. It keeps final references to an
 * avatar image, gift and name text views, a RoomFallEffectView, a user body row, and two nested
 * bindings for the MP4 and SVGA sub-layouts. Both inflate overloads end in bind, and bind can also
 * be called directly on a view that is already inflated. bind resolves each child once, in a fixed
 * order, and stops at the first id it cannot find.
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

import com.garsatro.laya.R;
import com.garsatro.laya.room.view.RoomFallEffectView;

import unnamed.BindingErrors;

public final class MViewRoomBigEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvName;

  /**
   * Nested binding whose root is the included view found under this layout, giving access to the
   * MP4 animation view inside it.
   */
  @NonNull
  public final MViewRoomBigEffectMp4Binding vBigEffectMp4;

  @NonNull
  public final RoomFallEffectView vBigEffectScreen;

  @NonNull
  public final MViewRoomBigEffectSvgaBinding vBigEffectSvga;

  @NonNull
  public final LinearLayout vUserBody;

  private MViewRoomBigEffectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView tvGift, @NonNull TextView tvName,
      @NonNull MViewRoomBigEffectMp4Binding vBigEffectMp4,
      @NonNull RoomFallEffectView vBigEffectScreen,
      @NonNull MViewRoomBigEffectSvgaBinding vBigEffectSvga, @NonNull LinearLayout vUserBody) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvGift = tvGift;
    this.tvName = tvName;
    this.vBigEffectMp4 = vBigEffectMp4;
    this.vBigEffectScreen = vBigEffectScreen;
    this.vBigEffectSvga = vBigEffectSvga;
    this.vUserBody = vUserBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomBigEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomBigEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters, then adds the view
    // itself when asked. With attachToParent true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.P1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomBigEffectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.O4;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.D7;
      View vBigEffectMp4 = ViewBindings.findChildViewById(rootView, id);
      if (vBigEffectMp4 == null) {
        break missingId;
      }
      // The nested bind runs before R.id.E7, R.id.F7 and R.id.Kd are looked up, so a child missing
      // inside the MP4 sub-layout is reported by that binding before those later ids are tried
      // here.
      MViewRoomBigEffectMp4Binding binding_vBigEffectMp4 = MViewRoomBigEffectMp4Binding.bind(vBigEffectMp4);

      id = R.id.E7;
      RoomFallEffectView vBigEffectScreen = ViewBindings.findChildViewById(rootView, id);
      if (vBigEffectScreen == null) {
        break missingId;
      }

      id = R.id.F7;
      View vBigEffectSvga = ViewBindings.findChildViewById(rootView, id);
      if (vBigEffectSvga == null) {
        break missingId;
      }
      MViewRoomBigEffectSvgaBinding binding_vBigEffectSvga = MViewRoomBigEffectSvgaBinding.bind(vBigEffectSvga);

      id = R.id.Kd;
      LinearLayout vUserBody = ViewBindings.findChildViewById(rootView, id);
      if (vUserBody == null) {
        break missingId;
      }

      // The root must really be a FrameLayout; any other type makes this cast throw
      // ClassCastException.
      return new MViewRoomBigEffectBinding((FrameLayout) rootView, ivHead, tvGift, tvName,
          binding_vBigEffectMp4, vBigEffectScreen, binding_vBigEffectSvga, vUserBody);
    }
    // id still holds the last id tried, so the message names the first missing view; if ivHead is
    // found but tvGift is not, id is R.id.O4 here.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
