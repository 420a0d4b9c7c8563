/*
 * Binds the R.layout.k2 layout to its root FrameLayout and two required ViewStub children.
 * vSendGiftNoticeBody is the root itself, cast rather than looked up. bind finds the two stubs by
 * id, in order, and reports the first that is missing. The holder keeps references to the stubs
 * themselves, not to any layout they may later inflate.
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

public final class MViewSendGiftNoticeBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vSendGiftNoticeBody;

  /**
   * A ViewStub removes itself from its parent when inflated, so after inflation these fields still
   * point at the detached stubs.
   */
  @NonNull
  public final ViewStub vsSendGiftNotice1;

  @NonNull
  public final ViewStub vsSendGiftNotice2;

  private MViewSendGiftNoticeBodyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vSendGiftNoticeBody, @NonNull ViewStub vsSendGiftNotice1,
      @NonNull ViewStub vsSendGiftNotice2) {
    this.rootView = rootView;
    this.vSendGiftNoticeBody = vSendGiftNoticeBody;
    this.vsSendGiftNotice1 = vsSendGiftNotice1;
    this.vsSendGiftNotice2 = vsSendGiftNotice2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewSendGiftNoticeBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewSendGiftNoticeBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewSendGiftNoticeBodyBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // The cast comes first, so a non-FrameLayout root throws ClassCastException before either
      // stub is searched for.
      FrameLayout vSendGiftNoticeBody = (FrameLayout) rootView;

      id = R.id.ee;
      // If ee is absent, fe is never checked, and only ee is reported.
      ViewStub vsSendGiftNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (vsSendGiftNotice1 == null) {
        break missingId;
      }

      id = R.id.fe;
      ViewStub vsSendGiftNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (vsSendGiftNotice2 == null) {
        break missingId;
      }

      // Root and vSendGiftNoticeBody are the same object, passed twice.
      return new MViewSendGiftNoticeBodyBinding((FrameLayout) rootView, vSendGiftNoticeBody,
          vsSendGiftNotice1, vsSendGiftNotice2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
