/*
 * Binds the web screen from R.layout.f, whose RootFrameLayout root serves both as the binding root
 * and as the background field vBg. Only the BaseWebView is searched by id, so a missing web view
 * is the one failure that reaches BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.root.RootFrameLayout;
import com.garsatro.common.view.web.BaseWebView;

import unnamed.BindingErrors;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RootFrameLayout rootView;

  @NonNull
  public final RootFrameLayout vBg;

  @NonNull
  public final BaseWebView webView;

  private ActivityWebBinding(@NonNull RootFrameLayout rootView, @NonNull RootFrameLayout vBg,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.vBg = vBg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the background view.
      RootFrameLayout vBg = (RootFrameLayout) rootView;

      id = R.id.H0;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The same object fills both rootView and vBg, so getRoot() and vBg refer to one view.
      return new ActivityWebBinding(vBg, vBg, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
