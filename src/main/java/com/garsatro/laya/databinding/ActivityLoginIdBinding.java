/*
 * Gives typed references to the five required views of the login-by-id layout. The inflate
 * overloads inflate that layout, optionally attach it, and hand the root to bind. bind checks each
 * id in order and builds the object only when every one resolves. Otherwise it reports the first
 * missing id through BindingErrors.fail. Because the constructor is private, every instance comes
 * from a complete, successful bind.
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

public final class ActivityLoginIdBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView vLogin;

  @NonNull
  public final ImageView vPwdShow;

  @NonNull
  public final ImageView vTop;

  /**
   * Reachable only from bind, which supplies views already found and non-null.
   */
  private ActivityLoginIdBinding(@NonNull RootConstraintLayout rootView, @NonNull EditText etId,
      @NonNull EditText etPwd, @NonNull TextView vLogin, @NonNull ImageView vPwdShow,
      @NonNull ImageView vTop) {
    this.rootView = rootView;
    this.etId = etId;
    this.etPwd = etPwd;
    this.vLogin = vLogin;
    this.vPwdShow = vPwdShow;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment is done explicitly below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginIdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving its id in id; for example,
    // with etId present but etPwd absent, id is R.id.t when the block is left.
    missingId: {
      id = R.id.p;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.t;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      // ActivityLoginEmailBinding looks up vLogin under this same id, so both layouts must keep a
      // TextView under it.
      id = R.id.D9;
      TextView vLogin = ViewBindings.findChildViewById(rootView, id);
      if (vLogin == null) {
        break missingId;
      }

      id = R.id.Ib;
      ImageView vPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (vPwdShow == null) {
        break missingId;
      }

      // R.id.Ad is the id ActivityLoginEmailBinding also requires for vTop.
      id = R.id.Ad;
      ImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // bind requires a RootConstraintLayout root, or this cast throws ClassCastException.
      return new ActivityLoginIdBinding((RootConstraintLayout) rootView, etId, etPwd, vLogin,
          vPwdShow, vTop);
    }
    // Builds the error text from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
