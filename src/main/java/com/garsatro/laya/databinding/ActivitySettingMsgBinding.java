/*
 * Wraps a view tree whose root is a RootLinearLayout and exposes two children: a FrameLayout and a
 * SwitchView. inflate creates the tree detached, attaches it to parent only when asked, and then
 * defers to bind. bind resolves both ids in order and builds the binding only if neither is
 * missing. Otherwise it reports the missing id by resource name.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.SwitchView;
import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivitySettingMsgBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final FrameLayout vLivePush;

  @NonNull
  public final SwitchView vLivePushSwitch;

  private ActivitySettingMsgBinding(@NonNull RootLinearLayout rootView,
      @NonNull FrameLayout vLivePush, @NonNull SwitchView vLivePushSwitch) {
    this.rootView = rootView;
    this.vLivePush = vLivePush;
    this.vLivePushSwitch = vLivePushSwitch;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMsgBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // R.id.y9 is checked before R.id.z9, so if both are absent the error names R.id.y9.
      id = R.id.y9;
      FrameLayout vLivePush = ViewBindings.findChildViewById(rootView, id);
      if (vLivePush == null) {
        break missingId;
      }

      id = R.id.z9;
      // If the view with this id is not a SwitchView, the implicit cast at this assignment throws
      // ClassCastException instead of taking the missing-view path.
      SwitchView vLivePushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vLivePushSwitch == null) {
        break missingId;
      }

      return new ActivitySettingMsgBinding((RootLinearLayout) rootView, vLivePush, vLivePushSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
