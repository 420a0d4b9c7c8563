/*
 * Binds a ranking row layout with a ConstraintLayout root: head and rank images, name, rank and
 * score texts, gender and line views, and a medal list inside a horizontally scrolling row.
 * inflate loads R.layout.b1 and passes the root to bind. bind resolves nine children in field
 * order and returns a holder only when all exist, otherwise it reports the first missing id
 * through BindingErrors.fail.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class MItemDialogRoomRankBinding implements ViewBinding {
  /**
   * Read only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View vGender;

  @NonNull
  public final View vLine;

  /**
   * A LinearLayout, so callers can add or remove child views in it.
   */
  @NonNull
  public final LinearLayout vMedalList;

  /**
   * Held separately from vMedalList so the scroll container and its content can be handled
   * independently.
   */
  @NonNull
  public final HorizontalScrollView vMedalRow;

  private MItemDialogRoomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView ivRank, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvScore, @NonNull View vGender,
      @NonNull View vLine, @NonNull LinearLayout vMedalList,
      @NonNull HorizontalScrollView vMedalRow) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivRank = ivRank;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.vGender = vGender;
    this.vLine = vLine;
    this.vMedalList = vMedalList;
    this.vMedalRow = vMedalRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only supplies layout params; the next branch attaches
    // it and requires a non-null parent when asked to.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogRoomRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up, so a break leaves id naming the view that was not
    // found; lookups follow field order, so with K1 and q6 both absent only K1 is reported.
    missingId: {
      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.K1;
      // The generic lookup casts to ImageView on assignment, so a different widget under K1 throws
      // ClassCastException rather than being treated as missing.
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.b6;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.q6;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.H8;
      // vGender and vLine are plain View, so any widget type under H8 or w9 passes.
      View vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.w9;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.O9;
      // Found by its own id through a descendant search, so how it is nested within the scroll row
      // does not affect the lookup.
      LinearLayout vMedalList = ViewBindings.findChildViewById(rootView, id);
      if (vMedalList == null) {
        break missingId;
      }

      id = R.id.Q9;
      HorizontalScrollView vMedalRow = ViewBindings.findChildViewById(rootView, id);
      if (vMedalRow == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new MItemDialogRoomRankBinding((ConstraintLayout) rootView, ivHead, ivRank, tvName,
          tvRank, tvScore, vGender, vLine, vMedalList, vMedalRow);
    }
    // Resources.getResourceName expands the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller receives null.
    return null;
  }
}
