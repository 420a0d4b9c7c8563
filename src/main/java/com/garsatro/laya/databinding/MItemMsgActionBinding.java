/*
 * Binds a message item that combines an image, a content text inside a LinearLayout body and two
 * included sub-layouts. bind resolves each child by id. For the two includes it finds the
 * container view and hands it to MViewMsgHeadBinding.bind and MViewMsgUserBinding.bind, so the
 * outer binding exposes nested bindings rather than raw views. The inflate overloads only inflate
 * the layout and delegate to bind, and the first child not found ends the lookup and is reported
 * by its resource name.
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

public final class MItemMsgActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout vContentBody;

  @NonNull
  public final MViewMsgHeadBinding vHead;

  @NonNull
  public final MViewMsgUserBinding vUser;

  private MItemMsgActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvContent, @NonNull LinearLayout vContentBody,
      @NonNull MViewMsgHeadBinding vHead, @NonNull MViewMsgUserBinding vUser) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.vContentBody = vContentBody;
    this.vHead = vHead;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemMsgActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemMsgActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params and attaching is left to addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemMsgActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Z0;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.g8;
      LinearLayout vContentBody = ViewBindings.findChildViewById(rootView, id);
      if (vContentBody == null) {
        break missingId;
      }

      // The included head layout is first found as a plain View; the null check guards the include
      // itself before its own binding is built from it.
      id = R.id.U8;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      MViewMsgHeadBinding binding_vHead = MViewMsgHeadBinding.bind(vHead);

      id = R.id.Id;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }
      MViewMsgUserBinding binding_vUser = MViewMsgUserBinding.bind(vUser);

      // The nested bindings, not the raw include views, are stored, so callers reach the head and
      // user children through vHead and vUser.
      return new MItemMsgActionBinding((ConstraintLayout) rootView, ivImage, tvContent,
          vContentBody, binding_vHead, binding_vUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
