/*
 * Binds a small layout whose FrameLayout root holds an image view and a text view to typed fields.
 * The inflate overloads create the view unattached and pass its root to bind. bind finds the two
 * children by id, stopping at the first missing one, and builds the holder.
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

public final class ViewFansClubLevelBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ImageView ivFansClubLevel;

   @NonNull
   public final TextView tvFansClubLevel;

   /**
    * This is not a child view: bind fills it with the root itself, so this field and getRoot
    * return the same object.
    */
   @NonNull
   public final FrameLayout vFansClubLevel;

   private ViewFansClubLevelBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView ivFansClubLevel,
      @NonNull TextView tvFansClubLevel,
      @NonNull FrameLayout vFansClubLevel
   ) {
      this.rootView = rootView;
      this.ivFansClubLevel = ivFansClubLevel;
      this.tvFansClubLevel = tvFansClubLevel;
      this.vFansClubLevel = vFansClubLevel;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ViewFansClubLevelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewFansClubLevelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent,
       boolean attachToParent) {
      // Attachment is left to addView so that bind receives the inflated root and not the parent.
      View root = inflater.inflate(R.layout.t2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ViewFansClubLevelBinding bind(@NonNull View rootView) {
      // Keeps the last id tried, so that after a break it identifies which child was missing.
      int id;
      missingId: {
        id = R.id.x0;
        ImageView ivFansClubLevel = ViewBindings.findChildViewById(rootView, id);
        if (ivFansClubLevel == null) {
          break missingId;
        }

        id = R.id.E4;
        TextView tvFansClubLevel = ViewBindings.findChildViewById(rootView, id);
        if (tvFansClubLevel == null) {
          break missingId;
        }

        // No lookup is needed because this field is the root itself, so only the two children
        // above can be missing.
        FrameLayout vFansClubLevel = (FrameLayout) rootView;

        return new ViewFansClubLevelBinding((FrameLayout) rootView, ivFansClubLevel,
            tvFansClubLevel, vFansClubLevel);
      }
      // Reached only through a break above; the resource name of the last id tried goes into the
      // message, then null is returned.
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
