/*
 * Binds R.layout.y1, a ConstraintLayout seat whose root is also exposed as vHostSeat, to ten final
 * fields. It uses the same child ids as MItemRoomConnectSelfBinding and adds R.id.tb for vPkWin
 * and R.id.Fc for vSeatRing. inflate creates the tree and passes it to bind. bind resolves the
 * nine child ids in field order and builds the binding only when all are present, otherwise it
 * reports the first missing one.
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

public final class MItemRoomPkOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeatHead;

  @NonNull
  public final ImageView ivSeatState;

  @NonNull
  public final TextView tvHostFollow;

  /**
   * This is the same object as rootView. It is obtained by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout vHostSeat;

  @NonNull
  public final ImageView vPkWin;

  @NonNull
  public final View vSeat;

  @NonNull
  public final ImageSvgaView vSeatFrame;

  /**
   * Typed as a plain View, so the layout may use any view class for R.id.Fc.
   */
  @NonNull
  public final View vSeatRing;

  @NonNull
  public final SeatVolumeView vSeatVolume;

  @NonNull
  public final ImageSvgaView vSeatWidget;

  private MItemRoomPkOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSeatHead, @NonNull ImageView ivSeatState, @NonNull TextView tvHostFollow,
      @NonNull ConstraintLayout vHostSeat, @NonNull ImageView vPkWin, @NonNull View vSeat,
      @NonNull ImageSvgaView vSeatFrame, @NonNull View vSeatRing,
      @NonNull SeatVolumeView vSeatVolume, @NonNull ImageSvgaView vSeatWidget) {
    // Fields are set once here. Only bind calls this constructor, after every lookup has
    // succeeded.
    this.rootView = rootView;
    this.ivSeatHead = ivSeatHead;
    this.ivSeatState = ivSeatState;
    this.tvHostFollow = tvHostFollow;
    this.vHostSeat = vHostSeat;
    this.vPkWin = vPkWin;
    this.vSeat = vSeat;
    this.vSeatFrame = vSeatFrame;
    this.vSeatRing = vSeatRing;
    this.vSeatVolume = vSeatVolume;
    this.vSeatWidget = vSeatWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemRoomPkOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemRoomPkOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view explicitly. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemRoomPkOtherBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. If R.id.tb is missing, id has already moved past R.id.b5
    // to R.id.tb, so R.id.tb is named.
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

      // Nothing is looked up here. A root that is not a ConstraintLayout throws ClassCastException
      // rather than reaching the missing-view message.
      ConstraintLayout vHostSeat = (ConstraintLayout) rootView;

      id = R.id.tb;
      ImageView vPkWin = ViewBindings.findChildViewById(rootView, id);
      if (vPkWin == null) {
        break missingId;
      }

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

      id = R.id.Fc;
      View vSeatRing = ViewBindings.findChildViewById(rootView, id);
      if (vSeatRing == null) {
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

      return new MItemRoomPkOtherBinding((ConstraintLayout) rootView, ivSeatHead, ivSeatState,
          tvHostFollow, vHostSeat, vPkWin, vSeat, vSeatFrame, vSeatRing, vSeatVolume, vSeatWidget);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
