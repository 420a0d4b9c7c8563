/*
 * Gives typed, ready-made references to the five required child views of the login-by-email
 * layout, so callers skip repeated lookups. Both inflate overloads end in bind, which looks up
 * each id in a fixed order. It builds the object only when every lookup succeeds, and otherwise
 * reports the first missing id through BindingErrors.fail. The constructor is private, so bind is
 * the only producer and each public field comes from a successful lookup.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityLoginEmailBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView vLogin;

  @NonNull
  public final TextView vSendCode;

  @NonNull
  public final ImageView vTop;

  /**
   * Private so that only bind creates instances, always passing views it has already checked for
   * null.
   */
  private ActivityLoginEmailBinding(@NonNull RootConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etEmail, @NonNull TextView vLogin,
      @NonNull TextView vSendCode, @NonNull ImageView vTop) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.vLogin = vLogin;
    this.vSendCode = vSendCode;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while false stops it from
    // attaching; attaching happens below only when attachToParent is set.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing resource
    // id, so the message names exactly that view; for example, if etCode resolves but etEmail does
    // not, id is R.id.o on the error path.
    missingId: {
      id = R.id.m;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.o;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.D9;
      TextView vLogin = ViewBindings.findChildViewById(rootView, id);
      if (vLogin == null) {
        break missingId;
      }

      id = R.id.Mc;
      TextView vSendCode = ViewBindings.findChildViewById(rootView, id);
      if (vSendCode == null) {
        break missingId;
      }

      id = R.id.Ad;
      ImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RootConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityLoginEmailBinding((RootConstraintLayout) rootView, etCode, etEmail,
          vLogin, vSendCode, vTop);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
