/*
 * Binds the layout R.layout.p, a ConstraintLayout with an editable field, title and content texts,
 * a close image, and left and right texts, into final fields. inflate passes the inflated root to
 * bind, which checks six child ids in order and builds the binding only when all of them resolve.
 * If one is missing, the lookups stop there and its resource name is reported through
 * BindingErrors.
 */
package com.garsatro.common.databinding;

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

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class DialogPromptEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final TextView vLeft;

  @NonNull
  public final TextView vRight;

  private DialogPromptEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull ImageView vClose,
      @NonNull TextView vLeft, @NonNull TextView vRight) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // id tracks the current lookup, so a break reports the first absent view. For example, if
    // etContent and tvContent are found but tvTitle is missing, the message ends with the resource
    // name of R.id.S.
    missingId: {
      id = R.id.e;
      // The EditText type is enforced by the cast of the generic lookup result, so a plain
      // TextView under R.id.e fails with ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.F;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.S;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.e0;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout throws ClassCastException here.
      return new DialogPromptEditBinding((ConstraintLayout) rootView, etContent, tvContent,
          tvTitle, vClose, vLeft, vRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
