/*
 * Binds a layout rooted at RootConstraintLayout: a cover image, four text views and nine
 * FrameLayout containers. bind resolves all fourteen children in field order and returns on
 * success; on the first miss it reports that view's resource name. Both inflate overloads end in
 * bind, so the same checks run for every instance.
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

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MActivityRoomSettingBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSeatPermission;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final FrameLayout vBan;

  @NonNull
  public final FrameLayout vCover;

  @NonNull
  public final FrameLayout vName;

  @NonNull
  public final FrameLayout vNotice;

  @NonNull
  public final FrameLayout vOperation;

  @NonNull
  public final FrameLayout vSeatMode;

  @NonNull
  public final FrameLayout vSeatPermission;

  @NonNull
  public final FrameLayout vStyle;

  @NonNull
  public final FrameLayout vTag;

  /**
   * Private so that instances come only from bind, after all fourteen lookups have returned
   * non-null views.
   */
  private MActivityRoomSettingBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvNotice,
      @NonNull TextView tvSeatPermission, @NonNull TextView tvTag, @NonNull FrameLayout vBan,
      @NonNull FrameLayout vCover, @NonNull FrameLayout vName, @NonNull FrameLayout vNotice,
      @NonNull FrameLayout vOperation, @NonNull FrameLayout vSeatMode,
      @NonNull FrameLayout vSeatPermission, @NonNull FrameLayout vStyle,
      @NonNull FrameLayout vTag) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvSeatPermission = tvSeatPermission;
    this.tvTag = tvTag;
    this.vBan = vBan;
    this.vCover = vCover;
    this.vName = vName;
    this.vNotice = vNotice;
    this.vOperation = vOperation;
    this.vSeatMode = vSeatMode;
    this.vSeatPermission = vSeatPermission;
    this.vStyle = vStyle;
    this.vTag = vTag;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot() wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_* attributes become params for
    // parent without adding it. The add happens on the next line only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityRoomSettingBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order the fields are declared. For example, with R.id.Da
    // missing, the first seven succeed and the eighth returns null. The break then leaves id equal
    // to R.id.Da for the message.
    missingId: {
      // R.id.t0 and R.id.D5 are the same ids the room create, visitor and wallet bindings use for
      // their cover and name views. Sharing works because each search is limited to this rootView.
      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.G5;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.w6;
      TextView tvSeatPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatPermission == null) {
        break missingId;
      }

      id = R.id.I6;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.x7;
      // The generic lookup asserts FrameLayout without checking it. A view with this id of another
      // class fails the assignment with ClassCastException instead of reaching the missing-id
      // report.
      FrameLayout vBan = ViewBindings.findChildViewById(rootView, id);
      if (vBan == null) {
        break missingId;
      }

      id = R.id.i8;
      FrameLayout vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.Da;
      FrameLayout vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.Qa;
      FrameLayout vNotice = ViewBindings.findChildViewById(rootView, id);
      if (vNotice == null) {
        break missingId;
      }

      id = R.id.Ta;
      FrameLayout vOperation = ViewBindings.findChildViewById(rootView, id);
      if (vOperation == null) {
        break missingId;
      }

      id = R.id.Cc;
      FrameLayout vSeatMode = ViewBindings.findChildViewById(rootView, id);
      if (vSeatMode == null) {
        break missingId;
      }

      id = R.id.Ec;
      FrameLayout vSeatPermission = ViewBindings.findChildViewById(rootView, id);
      if (vSeatPermission == null) {
        break missingId;
      }

      id = R.id.fd;
      FrameLayout vStyle = ViewBindings.findChildViewById(rootView, id);
      if (vStyle == null) {
        break missingId;
      }

      id = R.id.pd;
      FrameLayout vTag = ViewBindings.findChildViewById(rootView, id);
      if (vTag == null) {
        break missingId;
      }

      // rootView must be a RootConstraintLayout; a root of any other class throws here even after
      // every child was found.
      return new MActivityRoomSettingBinding((RootConstraintLayout) rootView, ivCover, tvName,
          tvNotice, tvSeatPermission, tvTag, vBan, vCover, vName, vNotice, vOperation, vSeatMode,
          vSeatPermission, vStyle, vTag);
    }
    // Only a break reaches this line, so id is the first lookup that returned null, and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
