/*
 * Binds an item layout with a ConstraintLayout root to its head image, duration and name texts,
 * and a delete image. inflate loads R.layout.W0 and always ends in bind. bind resolves the four
 * children in declaration order and stops at the first one absent, reporting its resource name;
 * only a layout with all four yields a holder.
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

public final class MItemDialogRoomBanBinding implements ViewBinding {
  /**
   * Exposed through getRoot rather than directly, keeping the field read-only from outside.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as ImageView, so bind casts the view found under R.id.o8 to ImageView and fails with
   * ClassCastException if the layout declares another widget there.
   */
  @NonNull
  public final ImageView vDelete;

  private MItemDialogRoomBanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull ImageView vDelete) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogRoomBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogRoomBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.W0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogRoomBanBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, the error path names the view
    // whose lookup came back null.
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.B4;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.o8;
      ImageView vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new MItemDialogRoomBanBinding((ConstraintLayout) rootView, ivHead, tvDuration, tvName,
          vDelete);
    }
    // getResourceName turns the numeric id into a readable resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
