/*
 * Binds a message-item layout whose root is a LinearLayout to typed references for its nine child
 * views. Both inflate overloads create the layout unattached and hand its root to bind. bind looks
 * up each child by id in a fixed order and stops at the first one not found. When all are found,
 * it builds a holder whose public final fields callers read directly, and getRoot returns the
 * inflated root.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

/**
 * Instances come only from bind, since the constructor is private, and every field is assigned
 * once there and never changed.
 */
public final class RcTextMessageItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageSvgaView ivImage;

   @NonNull
   public final TextView rcText;

   @NonNull
   public final TextView tvDes;

   @NonNull
   public final TextView tvImageIntro;

   @NonNull
   public final TextView tvTail;

   @NonNull
   public final TextView tvTitle;

   @NonNull
   public final LinearLayout vImage;

   @NonNull
   public final LinearLayout vTail;

   @NonNull
   public final View vTailLine;

   private RcTextMessageItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageSvgaView ivImage,
      @NonNull TextView rcText,
      @NonNull TextView tvDes,
      @NonNull TextView tvImageIntro,
      @NonNull TextView tvTail,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout vImage,
      @NonNull LinearLayout vTail,
      @NonNull View vTailLine
   ) {
      this.rootView = rootView;
      this.ivImage = ivImage;
      this.rcText = rcText;
      this.tvDes = tvDes;
      this.tvImageIntro = tvImageIntro;
      this.tvTail = tvTail;
      this.tvTitle = tvTitle;
      this.vImage = vImage;
      this.vTail = vTail;
      this.vTailLine = vTailLine;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static RcTextMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflating with no parent means the root gets no layout params generated from a parent
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RcTextMessageItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent,
       boolean attachToParent) {
      // The inflater is told not to attach even when the caller asks to, so it returns the
      // layout's own root rather than the parent. Attaching is done by addView instead, while
      // passing parent still lets the inflater build matching layout params.
      View root = inflater.inflate(R.layout.r2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static RcTextMessageItemBinding bind(@NonNull View rootView) {
      // Holds the id currently being looked up, so after a failed lookup it still names the
      // missing view. For example, if the first five children are found, it holds the tvTitle id.
      int id;
      // A break out of this labelled block is the only way to reach the error path; falling
      // through to the return means every child was found.
      missingId: {
        id = R.id.Z0;
        ImageSvgaView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage == null) {
          break missingId;
        }

        id = R.id.f3;
        TextView rcText = ViewBindings.findChildViewById(rootView, id);
        if (rcText == null) {
          break missingId;
        }

        id = R.id.x4;
        TextView tvDes = ViewBindings.findChildViewById(rootView, id);
        if (tvDes == null) {
          break missingId;
        }

        id = R.id.h5;
        TextView tvImageIntro = ViewBindings.findChildViewById(rootView, id);
        if (tvImageIntro == null) {
          break missingId;
        }

        id = R.id.J6;
        TextView tvTail = ViewBindings.findChildViewById(rootView, id);
        if (tvTail == null) {
          break missingId;
        }

        id = R.id.M6;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.j9;
        LinearLayout vImage = ViewBindings.findChildViewById(rootView, id);
        if (vImage == null) {
          break missingId;
        }

        id = R.id.td;
        LinearLayout vTail = ViewBindings.findChildViewById(rootView, id);
        if (vTail == null) {
          break missingId;
        }

        id = R.id.ud;
        View vTailLine = ViewBindings.findChildViewById(rootView, id);
        if (vTailLine == null) {
          break missingId;
        }

        // The cast assumes the given root is a LinearLayout, as the inflated layout's root is; any
        // other view type fails here with a ClassCastException.
        return new RcTextMessageItemBinding((LinearLayout) rootView, ivImage, rcText, tvDes,
            tvImageIntro, tvTail, tvTitle, vImage, vTail, vTailLine);
      }
      // getResourceName turns the numeric id left by the failed lookup into its full resource name
      // for the message, and null is returned after reporting.
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
