/*
 * Binds the room notice layout, a FrameLayout root that holds two ViewStub placeholders, one for a
 * gift notice body and one for a system notice body. bind finds both stubs by ID and builds the
 * instance only when both exist. The stubs are exposed as fields, and inflating them is left to
 * the caller.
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

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the stub itself; once the stub is inflated it leaves the view hierarchy, and this
   * field does not point to the content that replaced it.
   */
  @NonNull
  public final ViewStub vGiftNoticeBody;

  @NonNull
  public final ViewStub vSystemNoticeBody;

  private MViewRoomNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub vGiftNoticeBody, @NonNull ViewStub vSystemNoticeBody) {
    this.rootView = rootView;
    this.vGiftNoticeBody = vGiftNoticeBody;
    this.vSystemNoticeBody = vSystemNoticeBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // An inflated ViewStub removes itself from its parent, so these lookups can find the stubs
      // only while neither has been inflated; if the gift stub is gone, id holds R.id.M8 when the
      // block is left.
      id = R.id.M8;
      ViewStub vGiftNoticeBody = ViewBindings.findChildViewById(rootView, id);
      if (vGiftNoticeBody == null) {
        break missingId;
      }

      id = R.id.hd;
      ViewStub vSystemNoticeBody = ViewBindings.findChildViewById(rootView, id);
      if (vSystemNoticeBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new MViewRoomNoticeBinding((FrameLayout) rootView, vGiftNoticeBody,
          vSystemNoticeBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
