/*
 * Binds a layout whose root is itself a RoomMsgListView, so bind does no child lookups. It checks
 * the root for null and wraps it, exposing the same view through getRoot and through lvMsg.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;
import com.garsatro.laya.room.view.RoomMsgListView;

import unnamed.BindingErrors;

public final class MViewRoomMsgListListviewBinding implements ViewBinding {
  @NonNull
  private final RoomMsgListView rootView;

  @NonNull
  public final RoomMsgListView lvMsg;

  private MViewRoomMsgListListviewBinding(@NonNull RoomMsgListView rootView,
      @NonNull RoomMsgListView lvMsg) {
    this.rootView = rootView;
    this.lvMsg = lvMsg;
  }

  @Override
  @NonNull
  public RoomMsgListView getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomMsgListListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomMsgListListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; if attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomMsgListListviewBinding bind(@NonNull View rootView) {
    // Null is the only case this bind checks; there is no child ID to report, so the message names
    // just the parameter.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Throws ClassCastException if the root is any other view type; lvMsg and rootView end up as
    // the same object.
    RoomMsgListView lvMsg = (RoomMsgListView) rootView;

    return new MViewRoomMsgListListviewBinding((RoomMsgListView) rootView, lvMsg);
  }
}
