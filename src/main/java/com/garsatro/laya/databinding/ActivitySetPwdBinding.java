/*
 * Inflates or wraps a view tree whose root is a ConstraintLayout and keeps typed references to
 * three EditText fields, three ImageView views and one TextView. Both inflate overloads end in
 * bind. bind looks up each child by its R.id constant in a fixed order and builds the instance
 * only when all seven are found. Otherwise it passes the resource name of the first missing id to
 * BindingErrors.missingRequiredView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNew2Pwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView vNew2PwdShow;

  @NonNull
  public final ImageView vNewPwdShow;

  @NonNull
  public final ImageView vPwdShow;

  @NonNull
  public final TextView vSubmit;

  private ActivitySetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNew2Pwd,
      @NonNull EditText etNewPwd, @NonNull EditText etPwd, @NonNull ImageView vNew2PwdShow,
      @NonNull ImageView vNewPwdShow, @NonNull ImageView vPwdShow, @NonNull TextView vSubmit) {
    this.rootView = rootView;
    this.etNew2Pwd = etNew2Pwd;
    this.etNewPwd = etNewPwd;
    this.etPwd = etPwd;
    this.vNew2PwdShow = vNew2PwdShow;
    this.vNewPwdShow = vNewPwdShow;
    this.vPwdShow = vPwdShow;
    this.vSubmit = vSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater only uses parent to build LayoutParams and
    // does not attach the root. Attaching is done by the addView below, so attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after any break, it still holds the id that
      // was not found. For example, if R.id.t is absent, the error names R.id.t and the four later
      // lookups never run.
      id = R.id.r;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      EditText etNew2Pwd = ViewBindings.findChildViewById(rootView, id);
      if (etNew2Pwd == null) {
        break missingId;
      }

      id = R.id.s;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.t;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.Ma;
      ImageView vNew2PwdShow = ViewBindings.findChildViewById(rootView, id);
      if (vNew2PwdShow == null) {
        break missingId;
      }

      id = R.id.Oa;
      ImageView vNewPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (vNewPwdShow == null) {
        break missingId;
      }

      id = R.id.Ib;
      ImageView vPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (vPwdShow == null) {
        break missingId;
      }

      id = R.id.gd;
      TextView vSubmit = ViewBindings.findChildViewById(rootView, id);
      if (vSubmit == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. The cast requires the inflated
      // root to be a ConstraintLayout, and any other root type throws ClassCastException here.
      return new ActivitySetPwdBinding((ConstraintLayout) rootView, etNew2Pwd, etNewPwd, etPwd,
          vNew2PwdShow, vNewPwdShow, vPwdShow, vSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
