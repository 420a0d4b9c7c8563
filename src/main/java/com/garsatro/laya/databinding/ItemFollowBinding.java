/*
 * Binds layout R.layout.O, a follow row with a button, avatar, name, note text and gender view,
 * into typed fields. Inflation always ends in bind, which checks five IDs in order and constructs
 * only when every lookup succeeds. The row differs from ItemDialogFollowUserBinding only by the
 * note text, R.id.F5, looked up between name and gender.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final View vGender;

  private ItemFollowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView ivHead, @NonNull TextView tvName, @NonNull TextView tvNote,
      @NonNull View vGender) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.vGender = vGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is a separate step so that bind gets
    // the inflated root. Setting attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id on the ID that failed. For example, if R.id.F5 is
    // missing, R.id.c, R.id.N0 and R.id.D5 have resolved, R.id.H8 is skipped, and the error names
    // R.id.F5.
    missingId: {
      id = R.id.c;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.F5;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.H8;
      View vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ItemFollowBinding((ConstraintLayout) rootView, btn, ivHead, tvName, tvNote,
          vGender);
    }
    // Converts the failed ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
