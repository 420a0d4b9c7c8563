/*
 * Binds the view tree of R.layout.w0 and exposes its required children as final fields. Two of
 * these fields are bindings for sub-layouts rather than plain views. inflate builds the tree and
 * hands it to bind. bind checks each child in order, wraps the two user areas with
 * MViewRoomPkResultUserOtherBinding.bind and MViewRoomPkResultUserSelfBinding.bind, and only then
 * constructs this object.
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

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomChatPkResultBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final ImageView ivPkLogo;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ConstraintLayout vContent;

  /**
   * Holds a nested binding rather than a View, and callers reach the other user's sub-views
   * through it.
   */
  @NonNull
  public final MViewRoomPkResultUserOtherBinding vUserOther;

  @NonNull
  public final MViewRoomPkResultUserSelfBinding vUserSelf;

  private MDialogRoomChatPkResultBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ImageView ivPkLogo, @NonNull ImageView ivResult, @NonNull TextView tvCountdown,
      @NonNull ConstraintLayout vContent, @NonNull MViewRoomPkResultUserOtherBinding vUserOther,
      @NonNull MViewRoomPkResultUserSelfBinding vUserSelf) {
    this.rootView = rootView;
    this.ivPkLogo = ivPkLogo;
    this.ivResult = ivResult;
    this.tvCountdown = tvCountdown;
    this.vContent = vContent;
    this.vUserOther = vUserOther;
    this.vUserSelf = vUserSelf;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomChatPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomChatPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is attached by addView only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomChatPkResultBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the ID that was not found, and skips
    // construction.
    missingId: {
      id = R.id.y1;
      ImageView ivPkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLogo == null) {
        break missingId;
      }

      id = R.id.M1;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.v4;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.f8;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.Od;
      // Looked up as a plain View and then passed to the nested binding's bind, so this method
      // checks only that the view is present.
      View vUserOther = ViewBindings.findChildViewById(rootView, id);
      if (vUserOther == null) {
        break missingId;
      }
      // The other user's binding is built before the self view is looked up, so anything this
      // nested bind raises happens before R.id.Qd is checked.
      MViewRoomPkResultUserOtherBinding binding_vUserOther = MViewRoomPkResultUserOtherBinding.bind(vUserOther);

      id = R.id.Qd;
      View vUserSelf = ViewBindings.findChildViewById(rootView, id);
      if (vUserSelf == null) {
        break missingId;
      }
      MViewRoomPkResultUserSelfBinding binding_vUserSelf = MViewRoomPkResultUserSelfBinding.bind(vUserSelf);

      // The root must be a RootConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MDialogRoomChatPkResultBinding((RootConstraintLayout) rootView, ivPkLogo, ivResult,
          tvCountdown, vContent, binding_vUserOther, binding_vUserSelf);
    }
    // The message gives the resource name of the first ID, in lookup order, that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
