/*
 * Binds a view tree whose root is a RootLinearLayout to nine typed children: eight FrameLayout
 * views and one TextView. inflate always inflates detached, adds the root to parent only when
 * asked, and then hands it to bind. bind fetches the children in a fixed order. It either returns
 * a fully populated instance or passes the resource name of the first missing id to
 * BindingErrors.missingRequiredView.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final FrameLayout vAbout;

  @NonNull
  public final FrameLayout vBlockList;

  @NonNull
  public final FrameLayout vCache;

  @NonNull
  public final TextView vLogout;

  @NonNull
  public final FrameLayout vPrivacyPolicy;

  @NonNull
  public final FrameLayout vSecurity;

  @NonNull
  public final FrameLayout vSettingMsg;

  @NonNull
  public final FrameLayout vUserProtocol;

  @NonNull
  public final FrameLayout vYoung;

  private ActivitySettingBinding(@NonNull RootLinearLayout rootView, @NonNull FrameLayout vAbout,
      @NonNull FrameLayout vBlockList, @NonNull FrameLayout vCache, @NonNull TextView vLogout,
      @NonNull FrameLayout vPrivacyPolicy, @NonNull FrameLayout vSecurity,
      @NonNull FrameLayout vSettingMsg, @NonNull FrameLayout vUserProtocol,
      @NonNull FrameLayout vYoung) {
    this.rootView = rootView;
    this.vAbout = vAbout;
    this.vBlockList = vBlockList;
    this.vCache = vCache;
    this.vLogout = vLogout;
    this.vPrivacyPolicy = vPrivacyPolicy;
    this.vSecurity = vSecurity;
    this.vSettingMsg = vSettingMsg;
    this.vUserProtocol = vUserProtocol;
    this.vYoung = vYoung;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container LayoutParams are applied and nothing is attached. Use
    // the three-argument overload when the root will be placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent is. The explicit addView below is the only
    // attach, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing. With both
      // R.id.J7 and R.id.Pd absent, only R.id.J7 appears in the message.
      id = R.id.b7;
      FrameLayout vAbout = ViewBindings.findChildViewById(rootView, id);
      if (vAbout == null) {
        break missingId;
      }

      id = R.id.J7;
      FrameLayout vBlockList = ViewBindings.findChildViewById(rootView, id);
      if (vBlockList == null) {
        break missingId;
      }

      id = R.id.N7;
      FrameLayout vCache = ViewBindings.findChildViewById(rootView, id);
      if (vCache == null) {
        break missingId;
      }

      id = R.id.K9;
      // This is the only TextView among the nine. If a view has this id but is not a TextView, the
      // implicit cast at this assignment throws ClassCastException instead of taking the
      // missing-view path.
      TextView vLogout = ViewBindings.findChildViewById(rootView, id);
      if (vLogout == null) {
        break missingId;
      }

      id = R.id.yb;
      FrameLayout vPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (vPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.Ic;
      FrameLayout vSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vSecurity == null) {
        break missingId;
      }

      id = R.id.Tc;
      FrameLayout vSettingMsg = ViewBindings.findChildViewById(rootView, id);
      if (vSettingMsg == null) {
        break missingId;
      }

      id = R.id.Pd;
      FrameLayout vUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (vUserProtocol == null) {
        break missingId;
      }

      id = R.id.Zd;
      FrameLayout vYoung = ViewBindings.findChildViewById(rootView, id);
      if (vYoung == null) {
        break missingId;
      }

      // The cast requires the root to be a RootLinearLayout.
      return new ActivitySettingBinding((RootLinearLayout) rootView, vAbout, vBlockList, vCache,
          vLogout, vPrivacyPolicy, vSecurity, vSettingMsg, vUserProtocol, vYoung);
    }
    // id still holds the constant from the failed lookup, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
