/*
 * Wraps an inflated R.layout.t1 tree, whose root is a ConstraintLayout, and exposes its seat views
 * as final fields. Callers either use one of the two inflate overloads, which both end in bind, or
 * call bind on a view they inflated themselves. bind looks up each child id in a fixed order and
 * builds the instance only when all are found. Otherwise it reports the first id it could not
 * find.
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

public final class MItemRoomConnectSelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeatHead;

  @NonNull
  public final ImageView ivSeatState;

  @NonNull
  public final TextView tvHostFollow;

  /**
   * This is the same object as rootView. bind casts the root instead of looking up an id, so both
   * fields point to one view.
   */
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

  private MItemRoomConnectSelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSeatHead, @NonNull ImageView ivSeatState, @NonNull TextView tvHostFollow,
      @NonNull ConstraintLayout vHostSeat, @NonNull View vSeat,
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
  public static MItemRoomConnectSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemRoomConnectSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater, so parent only supplies layout params and the view is added
    // explicitly below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemRoomConnectSelfBinding bind(@NonNull View rootView) {
    // Holds the id being tried. A failed lookup breaks out with id still set, so the message names
    // the first missing view. For example, it names R.id.b5 when both image views were found.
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

      // No lookup happens here, so id still holds R.id.b5. A root that is not a ConstraintLayout
      // fails with ClassCastException instead of the missing-view message.
      ConstraintLayout vHostSeat = (ConstraintLayout) rootView;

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
      SeatVolumeView vSeatVolume = ViewBindings.findChildViewById(rootView, id);
      if (vSeatVolume == null) {
        break missingId;
      }

      id = R.id.Hc;
      ImageSvgaView vSeatWidget = ViewBindings.findChildViewById(rootView, id);
      if (vSeatWidget == null) {
        break missingId;
      }

      return new MItemRoomConnectSelfBinding((ConstraintLayout) rootView, ivSeatHead, ivSeatState,
          tvHostFollow, vHostSeat, vSeat, vSeatFrame, vSeatVolume, vSeatWidget);
    }
    // Reached only through a break. getResourceName turns the stored id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
