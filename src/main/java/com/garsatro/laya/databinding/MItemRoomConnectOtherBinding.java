/*
 * Gives typed access to layout R.layout.s1: a ConstraintLayout root with two ImageViews, the
 * TextView tvHostFollow, a plain View vSeat, two ImageSvgaViews and a SeatVolumeView. inflate
 * creates the views and hands the root to bind, which also serves views inflated elsewhere. bind
 * looks up seven child IDs in field order and returns the holder only when all are found;
 * otherwise it reports the first missing ID. vHostSeat takes no lookup because it is the root
 * itself.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.room.view.SeatVolumeView;

import unnamed.BindingErrors;

public final class MItemRoomConnectOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeatHead;

  @NonNull
  public final ImageView ivSeatState;

  @NonNull
  public final TextView tvHostFollow;

  @NonNull
  public final ConstraintLayout vHostSeat;

  @NonNull
  public final View vSeat;

  @NonNull
  public final ImageSvgaView vSeatFrame;

  @NonNull
  public final SeatVolumeView vSeatVolume;

  @NonNull
  public final ImageSvgaView vSeatWidget;

  private MItemRoomConnectOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSeatHead, @NonNull ImageView ivSeatState,
      @NonNull TextView tvHostFollow, @NonNull ConstraintLayout vHostSeat, @NonNull View vSeat,
      @NonNull ImageSvgaView vSeatFrame, @NonNull SeatVolumeView vSeatVolume,
      @NonNull ImageSvgaView vSeatWidget) {
    this.rootView = rootView;
    this.ivSeatHead = ivSeatHead;
    this.ivSeatState = ivSeatState;
    this.tvHostFollow = tvHostFollow;
    this.vHostSeat = vHostSeat;
    this.vSeat = vSeat;
    this.vSeatFrame = vSeatFrame;
    this.vSeatVolume = vSeatVolume;
    this.vSeatWidget = vSeatWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemRoomConnectOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemRoomConnectOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. The flag below decides whether the root is
    // added, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemRoomConnectOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Z1;
      ImageView ivSeatHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatHead == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView ivSeatState = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatState == null) {
        break missingId;
      }

      id = R.id.b5;
      TextView tvHostFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvHostFollow == null) {
        break missingId;
      }

      // The root layout itself is the host seat.
      ConstraintLayout vHostSeat = (ConstraintLayout) rootView;

      // The host seat step sets no ID, so id still holds R.id.b5 until it is overwritten here. No
      // break sits between, so that stale value is never reported.
      id = R.id.yc;
      View vSeat = ViewBindings.findChildViewById(rootView, id);
      if (vSeat == null) {
        break missingId;
      }

      id = R.id.zc;
      ImageSvgaView vSeatFrame = ViewBindings.findChildViewById(rootView, id);
      if (vSeatFrame == null) {
        break missingId;
      }

      id = R.id.Gc;
      // The generic lookup is typed by this assignment, so a view with this ID but of another
      // class throws ClassCastException rather than breaking out.
      SeatVolumeView vSeatVolume = ViewBindings.findChildViewById(rootView, id);
      if (vSeatVolume == null) {
        break missingId;
      }

      id = R.id.Hc;
      ImageSvgaView vSeatWidget = ViewBindings.findChildViewById(rootView, id);
      if (vSeatWidget == null) {
        break missingId;
      }

      // rootView and vHostSeat end up as the same object, so getRoot and vHostSeat return one
      // ConstraintLayout.
      return new MItemRoomConnectOtherBinding((ConstraintLayout) rootView, ivSeatHead, ivSeatState,
          tvHostFollow, vHostSeat, vSeat, vSeatFrame, vSeatVolume, vSeatWidget);
    }
    // Reached only by a break. For example, with all views up to vSeatFrame found and vSeatVolume
    // missing, id is R.id.Gc here.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
