/*
 * Binds the room message list layout, a LinearLayout root with a horizontal menu, a plain View
 * named vMsgKeyboard and a BaseVP pager. bind finds those three children by ID and reuses the root
 * itself as vMsgListBody, so the root can be reached through two references. The inflate overloads
 * load the layout and pass its root to bind.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalMenuView vMenuTabMsgList;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vMsgKeyboard;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout vMsgListBody;

  @NonNull
  public final BaseVP vpMsgList;

  private MViewRoomMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalMenuView vMenuTabMsgList, @NonNull View vMsgKeyboard,
      @NonNull LinearLayout vMsgListBody, @NonNull BaseVP vpMsgList) {
    this.rootView = rootView;
    this.vMenuTabMsgList = vMenuTabMsgList;
    this.vMsgKeyboard = vMsgKeyboard;
    this.vMsgListBody = vMsgListBody;
    this.vpMsgList = vpMsgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.Y1, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomMsgListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.ea;
      HorizontalMenuView vMenuTabMsgList = ViewBindings.findChildViewById(rootView, id);
      if (vMenuTabMsgList == null) {
        break missingId;
      }

      id = R.id.ua;
      View vMsgKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vMsgKeyboard == null) {
        break missingId;
      }

      // This step does no lookup, so it cannot fail, and the next lookup overwrites the old value
      // in id before any report. The cast runs here, so a root that is not a LinearLayout throws
      // ClassCastException before the pager is ever looked up.
      LinearLayout vMsgListBody = (LinearLayout) rootView;

      id = R.id.de;
      BaseVP vpMsgList = ViewBindings.findChildViewById(rootView, id);
      if (vpMsgList == null) {
        break missingId;
      }

      return new MViewRoomMsgListBinding((LinearLayout) rootView, vMenuTabMsgList, vMsgKeyboard,
          vMsgListBody, vpMsgList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
