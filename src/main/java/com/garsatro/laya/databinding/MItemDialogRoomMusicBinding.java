/*
 * Binds a list item layout with a LinearLayout root holding a playing indicator image and name,
 * position, sing and time texts. inflate loads R.layout.Y0 and passes the root to bind. bind
 * resolves the five children in a fixed order and returns a holder only if all are present,
 * otherwise it reports the first missing one by resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogRoomMusicBinding implements ViewBinding {
  /**
   * Typed as LinearLayout here and in getRoot, so the layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSing;

  @NonNull
  public final TextView tvTime;

  private MItemDialogRoomMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlaying, @NonNull TextView tvName, @NonNull TextView tvPosition,
      @NonNull TextView tvSing, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvSing = tvSing;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to; attachToParent true then calls
    // addView on parent, so it must not be null in that case.
    View root = inflater.inflate(R.layout.Y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogRoomMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the view that
    // was not found; for example, if only W5 is missing, R.id.E1 and D5 pass and W5 is reported.
    missingId: {
      id = R.id.E1;
      // The generic lookup casts to ImageView on assignment, so a different widget type under E1
      // throws ClassCastException rather than being reported as missing.
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.W5;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView tvSing = ViewBindings.findChildViewById(rootView, id);
      if (tvSing == null) {
        break missingId;
      }

      id = R.id.K6;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast throws unless the root is a
      // LinearLayout.
      return new MItemDialogRoomMusicBinding((LinearLayout) rootView, ivPlaying, tvName, tvPosition,
          tvSing, tvTime);
    }
    // The error names the id through Resources.getResourceName, which yields its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
