/*
 * Binds a ConstraintLayout-rooted layout with twelve required views plus an included switch layout
 * to final fields. inflate creates the tree from R.layout.g and passes its root to bind. bind
 * searches each id in field order, wraps the included view with ViewTestSwitchBinding.bind, and
 * then calls the private constructor with everything found. The first id with no matching view
 * ends the search: its resource name is reported through BindingErrors.reportMissingView, and bind
 * returns null.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout, found under R.id.K, the same id ActivityAboutBinding
   * uses for its switch.
   */
  @NonNull
  public final ViewTestSwitchBinding inTestSwitch;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final ImageView vAgree;

  @NonNull
  public final LinearLayout vAgreement;

  @NonNull
  public final TextView vLoginEmail;

  @NonNull
  public final LinearLayout vLoginFacebook;

  @NonNull
  public final LinearLayout vLoginGoogle;

  @NonNull
  public final LinearLayout vLoginId;

  @NonNull
  public final TextView vLoginPhone;

  @NonNull
  public final ImageView vLogo;

  @NonNull
  public final LinearLayout vOr;

  @NonNull
  public final LinearLayout vSocial;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View vTestEnter;

  /**
   * Private, so only bind builds instances, after every argument has been found.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewTestSwitchBinding inTestSwitch, @NonNull TextView tvAgreement,
      @NonNull ImageView vAgree, @NonNull LinearLayout vAgreement, @NonNull TextView vLoginEmail,
      @NonNull LinearLayout vLoginFacebook, @NonNull LinearLayout vLoginGoogle,
      @NonNull LinearLayout vLoginId, @NonNull TextView vLoginPhone, @NonNull ImageView vLogo,
      @NonNull LinearLayout vOr, @NonNull LinearLayout vSocial, @NonNull View vTestEnter) {
    this.rootView = rootView;
    this.inTestSwitch = inTestSwitch;
    this.tvAgreement = tvAgreement;
    this.vAgree = vAgree;
    this.vAgreement = vAgreement;
    this.vLoginEmail = vLoginEmail;
    this.vLoginFacebook = vLoginFacebook;
    this.vLoginGoogle = vLoginGoogle;
    this.vLoginId = vLoginId;
    this.vLoginPhone = vLoginPhone;
    this.vLogo = vLogo;
    this.vOr = vOr;
    this.vSocial = vSocial;
    this.vTestEnter = vTestEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on the false here. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that a break leaves it on the failing one. For
    // example, if R.id.G9 is absent, the report names R.id.G9, and R.id.H9 through R.id.wd are
    // never searched.
    missingId: {
      id = R.id.K;
      View inTestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inTestSwitch == null) {
        break missingId;
      }
      // This runs only once the include is found, and the nested bind receives the include's view,
      // not rootView.
      ViewTestSwitchBinding inTestSwitchBinding = ViewTestSwitchBinding.bind(inTestSwitch);

      id = R.id.U3;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.i7;
      ImageView vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.j7;
      LinearLayout vAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vAgreement == null) {
        break missingId;
      }

      id = R.id.E9;
      TextView vLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (vLoginEmail == null) {
        break missingId;
      }

      id = R.id.F9;
      LinearLayout vLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (vLoginFacebook == null) {
        break missingId;
      }

      id = R.id.G9;
      LinearLayout vLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (vLoginGoogle == null) {
        break missingId;
      }

      id = R.id.H9;
      LinearLayout vLoginId = ViewBindings.findChildViewById(rootView, id);
      if (vLoginId == null) {
        break missingId;
      }

      id = R.id.I9;
      TextView vLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (vLoginPhone == null) {
        break missingId;
      }

      // This is the same id as vLogo in ActivityAboutBinding, but here the view must be an
      // ImageView or the assignment throws ClassCastException.
      id = R.id.J9;
      ImageView vLogo = ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      id = R.id.Ua;
      LinearLayout vOr = ViewBindings.findChildViewById(rootView, id);
      if (vOr == null) {
        break missingId;
      }

      id = R.id.bd;
      LinearLayout vSocial = ViewBindings.findChildViewById(rootView, id);
      if (vSocial == null) {
        break missingId;
      }

      id = R.id.wd;
      View vTestEnter = ViewBindings.findChildViewById(rootView, id);
      if (vTestEnter == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, and rootView must be a ConstraintLayout
      // for the cast.
      return new ActivityLoginBinding((ConstraintLayout) rootView, inTestSwitchBinding, tvAgreement,
          vAgree, vAgreement, vLoginEmail, vLoginFacebook, vLoginGoogle, vLoginId, vLoginPhone, vLogo,
          vOr, vSocial, vTestEnter);
    }
    // Turns the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
