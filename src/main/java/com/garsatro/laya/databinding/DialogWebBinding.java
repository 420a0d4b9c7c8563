/*
 * Binds a view tree whose root is a RootFrameLayout to a BaseWebView child, and also exposes the
 * root itself as vBody. bind needs only one lookup. If the web view is absent, its resource name
 * is reported through BindingErrors.missingRequiredView.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootFrameLayout;
import com.garsatro.common.view.web.BaseWebView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final RootFrameLayout rootView;

  /**
   * Once bound, this is the same object as rootView, so getRoot() and vBody refer to one view.
   */
  @NonNull
  public final RootFrameLayout vBody;

  @NonNull
  public final BaseWebView webView;

  private DialogWebBinding(@NonNull RootFrameLayout rootView, @NonNull RootFrameLayout vBody,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.vBody = vBody;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // The root view doubles as vBody; stops if the web view is missing.
    int id;
    missingId: {
      // This cast runs before the web view lookup. A root that is not a RootFrameLayout therefore
      // throws ClassCastException before any missing-view check.
      RootFrameLayout vBody = (RootFrameLayout) rootView;

      id = R.id.ge;
      // findChildViewById skips the root itself, so the web view must be a descendant. The id set
      // on the root would not match.
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebBinding((RootFrameLayout) rootView, vBody, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
