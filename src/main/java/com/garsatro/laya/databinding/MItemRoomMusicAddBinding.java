/*
 * Binds R.layout.w1, a ConstraintLayout row with three ImageViews and three TextViews, to final
 * fields. inflate creates the tree and passes it to bind. bind checks the six ids in field order,
 * from R.id.g0 through R.id.d4, and constructs the binding only when every one is found. The first
 * absent id stops the search and is reported by its resource name.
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

public final class MItemRoomMusicAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudioAdd;

  @NonNull
  public final ImageView ivAudioCover;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final TextView tvAudioAuthor;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvAudioTitle;

  private MItemRoomMusicAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudioAdd, @NonNull ImageView ivAudioCover,
      @NonNull ImageView ivAudioPlay, @NonNull TextView tvAudioAuthor,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvAudioTitle) {
    // Fields are assigned once here. Only bind calls this constructor, after all six lookups have
    // succeeded.
    this.rootView = rootView;
    this.ivAudioAdd = ivAudioAdd;
    this.ivAudioCover = ivAudioCover;
    this.ivAudioPlay = ivAudioPlay;
    this.tvAudioAuthor = tvAudioAuthor;
    this.tvAudioDuration = tvAudioDuration;
    this.tvAudioTitle = tvAudioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemRoomMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemRoomMusicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemRoomMusicAddBinding bind(@NonNull View rootView) {
    // Tracks the id being tried. If R.id.g0, R.id.h0 and R.id.i0 resolve but R.id.b4 does not, the
    // break leaves id at R.id.b4 and that name goes into the message.
    int id;
    missingId: {
      id = R.id.g0;
      ImageView ivAudioAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioAdd == null) {
        break missingId;
      }

      id = R.id.h0;
      ImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.b4;
      TextView tvAudioAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioAuthor == null) {
        break missingId;
      }

      id = R.id.c4;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.d4;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MItemRoomMusicAddBinding((ConstraintLayout) rootView, ivAudioAdd, ivAudioCover,
          ivAudioPlay, tvAudioAuthor, tvAudioDuration, tvAudioTitle);
    }
    // Reached only through a break from a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
