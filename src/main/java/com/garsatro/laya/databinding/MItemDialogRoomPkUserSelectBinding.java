/*
 * Binds a user row layout with a ConstraintLayout root: anchor level, gender and head images, age,
 * name and user count texts, a gender container, a nested name row and a select image. inflate
 * loads R.layout.a1 and delegates to bind. bind looks up the nine children in field order and
 * builds the holder only if every lookup returns a view. If any is absent, the first missing id is
 * reported through BindingErrors.fail.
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

public final class MItemDialogRoomPkUserSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserCount;

  /**
   * A LinearLayout container, so callers can reach its own children as well as the gender image
   * and age text bound separately.
   */
  @NonNull
  public final LinearLayout vGender;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout vNameRow;

  @NonNull
  public final ImageView vSelect;

  /**
   * Private; bind is the only caller and passes views that each passed a null check.
   */
  private MItemDialogRoomPkUserSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnchorLevel, @NonNull ImageView ivGender, @NonNull ImageView ivHead,
      @NonNull TextView tvAge, @NonNull TextView tvName, @NonNull TextView tvUserCount,
      @NonNull LinearLayout vGender, @NonNull ConstraintLayout vNameRow,
      @NonNull ImageView vSelect) {
    this.rootView = rootView;
    this.ivAnchorLevel = ivAnchorLevel;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvUserCount = tvUserCount;
    this.vGender = vGender;
    this.vNameRow = vNameRow;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogRoomPkUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogRoomPkUserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so parent only provides layout params; the branch below
    // then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogRoomPkUserSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the nine lookups, so after a break it names the view that
    // failed; with both C0 and Q6 missing, only C0 is reported because it is checked first.
    missingId: {
      id = R.id.e0;
      ImageView ivAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.C0;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.Q6;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.H8;
      // The assignment casts to LinearLayout; the rank binding looks up H8 as a plain View, so
      // each binding enforces only the type its own layout declares.
      LinearLayout vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.Ea;
      // findChildViewById searches the root's descendants, so this nested ConstraintLayout is
      // found even though it is not the root.
      ConstraintLayout vNameRow = ViewBindings.findChildViewById(rootView, id);
      if (vNameRow == null) {
        break missingId;
      }

      id = R.id.Jc;
      // Jc is cast to ImageView here, while the gift user binding accepts any View under the same
      // id; a different widget type in this layout throws ClassCastException.
      ImageView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // Built only after all nine views are found; the cast throws unless the root is a
      // ConstraintLayout.
      return new MItemDialogRoomPkUserSelectBinding((ConstraintLayout) rootView, ivAnchorLevel,
          ivGender, ivHead, tvAge, tvName, tvUserCount, vGender, vNameRow, vSelect);
    }
    // The missing id is turned into its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
