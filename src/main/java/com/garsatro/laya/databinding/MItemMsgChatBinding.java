/*
 * Binds a chat message item: two pinch images, content, quote and translation texts, and two
 * included sub-layouts wrapped as MViewMsgHeadBinding and MViewMsgUserBinding. inflate loads the
 * layout and passes the root to bind. bind resolves seven ids in a fixed order and builds each
 * nested binding right after its container view is found. If any container or view is missing, the
 * block exits early with id naming it, and that resource name goes into the failure message
 * instead of a binding being returned.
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

public final class MItemMsgChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPinchEnd;

  @NonNull
  public final ImageView ivPinchStart;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final MViewMsgHeadBinding vHead;

  @NonNull
  public final MViewMsgUserBinding vUser;

  private MItemMsgChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPinchEnd,
      @NonNull ImageView ivPinchStart, @NonNull TextView tvContent, @NonNull TextView tvQuote,
      @NonNull TextView tvTranslate, @NonNull MViewMsgHeadBinding vHead,
      @NonNull MViewMsgUserBinding vUser) {
    this.rootView = rootView;
    this.ivPinchEnd = ivPinchEnd;
    this.ivPinchStart = ivPinchStart;
    this.tvContent = tvContent;
    this.tvQuote = tvQuote;
    this.tvTranslate = tvTranslate;
    this.vHead = vHead;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemMsgChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemMsgChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemMsgChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both pinch
      // images absent, id is still R.id.t1 when the block exits, so only ivPinchEnd is named.
      id = R.id.t1;
      ImageView ivPinchEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivPinchEnd == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageView ivPinchStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPinchStart == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.N6;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.U8;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      // The nested bind receives the view found for R.id.U8 and builds the head binding from it
      // before the user lookup runs.
      MViewMsgHeadBinding binding_vHead = MViewMsgHeadBinding.bind(vHead);

      id = R.id.Id;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }
      MViewMsgUserBinding binding_vUser = MViewMsgUserBinding.bind(vUser);

      // Reached only after all seven lookups succeed; the root is cast to ConstraintLayout, so a
      // layout with another root type throws ClassCastException.
      return new MItemMsgChatBinding((ConstraintLayout) rootView, ivPinchEnd, ivPinchStart,
          tvContent, tvQuote, tvTranslate, binding_vHead, binding_vUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
