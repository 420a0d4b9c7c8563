/*
 * Binds a layout whose root is a RoomModeChat to typed fields: five ViewStub placeholders, an
 * ImageSvgaView and a FrameLayout. inflate delegates to bind, which looks up each ID under the
 * root in order. It builds the object only when all seven views are found, and otherwise reports
 * the first ID it could not find.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.room.mode.RoomModeChat;

import unnamed.BindingErrors;

public final class MRoomModeChatBodyBinding implements ViewBinding {
  /**
   * Typed as the custom RoomModeChat rather than a plain layout class, so getRoot hands callers
   * that type without a cast.
   */
  @NonNull
  private final RoomModeChat rootView;

  /**
   * Five of the seven fields are ViewStubs; each keeps pointing at the stub after inflate is
   * called on it, so hold on to the view that inflate returns.
   */
  @NonNull
  public final ViewStub vGiftHit;

  @NonNull
  public final ViewStub vRoomBigEffect;

  @NonNull
  public final ViewStub vRoomBody;

  @NonNull
  public final ViewStub vRoomEnterEffect;

  @NonNull
  public final ViewStub vRoomFansClubLevelEffect;

  @NonNull
  public final ImageSvgaView vRoomLight;

  @NonNull
  public final FrameLayout vSendGiftEffect;

  private MRoomModeChatBodyBinding(@NonNull RoomModeChat rootView, @NonNull ViewStub vGiftHit,
      @NonNull ViewStub vRoomBigEffect, @NonNull ViewStub vRoomBody,
      @NonNull ViewStub vRoomEnterEffect, @NonNull ViewStub vRoomFansClubLevelEffect,
      @NonNull ImageSvgaView vRoomLight, @NonNull FrameLayout vSendGiftEffect) {
    this.rootView = rootView;
    this.vGiftHit = vGiftHit;
    this.vRoomBigEffect = vRoomBigEffect;
    this.vRoomBody = vRoomBody;
    this.vRoomEnterEffect = vRoomEnterEffect;
    this.vRoomFansClubLevelEffect = vRoomFansClubLevelEffect;
    this.vRoomLight = vRoomLight;
    this.vSendGiftEffect = vSendGiftEffect;
  }

  @Override
  @NonNull
  public RoomModeChat getRoot() {
    return rootView;
  }

  @NonNull
  public static MRoomModeChatBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added by addView after
   * inflation with attachToRoot false, so bind still receives the layout's own root.
   */
  @NonNull
  public static MRoomModeChatBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MRoomModeChatBodyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view not found, even if later
    // views are also absent.
    missingId: {
      id = R.id.K8;
      ViewStub vGiftHit = ViewBindings.findChildViewById(rootView, id);
      if (vGiftHit == null) {
        break missingId;
      }

      id = R.id.fc;
      ViewStub vRoomBigEffect = ViewBindings.findChildViewById(rootView, id);
      if (vRoomBigEffect == null) {
        break missingId;
      }

      id = R.id.gc;
      ViewStub vRoomBody = ViewBindings.findChildViewById(rootView, id);
      if (vRoomBody == null) {
        break missingId;
      }

      id = R.id.hc;
      ViewStub vRoomEnterEffect = ViewBindings.findChildViewById(rootView, id);
      if (vRoomEnterEffect == null) {
        break missingId;
      }

      id = R.id.kc;
      ViewStub vRoomFansClubLevelEffect = ViewBindings.findChildViewById(rootView, id);
      if (vRoomFansClubLevelEffect == null) {
        break missingId;
      }

      id = R.id.lc;
      ImageSvgaView vRoomLight = ViewBindings.findChildViewById(rootView, id);
      if (vRoomLight == null) {
        break missingId;
      }

      id = R.id.Oc;
      FrameLayout vSendGiftEffect = ViewBindings.findChildViewById(rootView, id);
      if (vSendGiftEffect == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a RoomModeChat
      // instance.
      return new MRoomModeChatBodyBinding((RoomModeChat) rootView, vGiftHit, vRoomBigEffect,
          vRoomBody, vRoomEnterEffect, vRoomFansClubLevelEffect, vRoomLight, vSendGiftEffect);
    }
    // Builds the message from the full resource name of the missing ID and passes it to
    // BindingErrors.report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
