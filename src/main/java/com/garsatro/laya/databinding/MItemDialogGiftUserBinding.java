/*
 * Wraps an item layout whose root is a FrameLayout and exposes its head image, order text and
 * select view as final fields. Callers either inflate R.layout.U0 through inflate, which delegates
 * to bind, or pass an existing view straight to bind. bind checks each child in a fixed order
 * before it builds the holder.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogGiftUserBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final View vSelect;

  private MItemDialogGiftUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView tvOrder, @NonNull View vSelect) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvOrder = tvOrder;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogGiftUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so any params
    // declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogGiftUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params are used, and attaching
    // is done by hand below; passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.U0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogGiftUserBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break reports exactly that view;
    // lookups run in field order, so if both N0 and J5 are absent only N0 is named.
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.J5;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.Jc;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, otherwise a ClassCastException is
      // thrown here.
      return new MItemDialogGiftUserBinding((FrameLayout) rootView, ivHead, tvOrder, vSelect);
    }
    // Resources.getResourceName expands the int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null.
    return null;
  }
}
