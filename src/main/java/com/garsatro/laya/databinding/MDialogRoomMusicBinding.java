/*
 * Binds a dialog layout rooted in a RootRelativeLayout to typed references for fourteen child
 * views: a RecyclerView, two SeekBars, three TextViews, seven ImageViews and one LinearLayout.
 * Callers get an instance from either inflate overload, which both finish in bind, or by calling
 * bind on an inflated view. bind resolves the children one at a time in a fixed order and builds
 * the binding only after all of them are found. If any lookup fails, it reports the resource name
 * of that id instead. Fields are final and set once by the private constructor, so a binding never
 * changes which views it points to.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootRelativeLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomMusicBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RootRelativeLayout type, so callers can use that class
   * without casting.
   */
  @NonNull
  private final RootRelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar sbMusicProgress;

  @NonNull
  public final SeekBar sbMusicVolume;

  @NonNull
  public final TextView tvMusicDuration;

  @NonNull
  public final TextView tvMusicProgress;

  @NonNull
  public final ImageView vMusicAbove;

  @NonNull
  public final ImageView vMusicAdd;

  @NonNull
  public final LinearLayout vMusicMenu;

  @NonNull
  public final ImageView vMusicNext;

  @NonNull
  public final TextView vMusicNo;

  @NonNull
  public final ImageView vMusicPlay;

  @NonNull
  public final ImageView vMusicRepeat;

  @NonNull
  public final ImageView vVolumeAdd;

  @NonNull
  public final ImageView vVolumeReduce;

  /**
   * Only bind calls this, after each argument has been checked against null.
   */
  private MDialogRoomMusicBinding(@NonNull RootRelativeLayout rootView, @NonNull RecyclerView rv,
      @NonNull SeekBar sbMusicProgress, @NonNull SeekBar sbMusicVolume,
      @NonNull TextView tvMusicDuration, @NonNull TextView tvMusicProgress,
      @NonNull ImageView vMusicAbove, @NonNull ImageView vMusicAdd,
      @NonNull LinearLayout vMusicMenu, @NonNull ImageView vMusicNext, @NonNull TextView vMusicNo,
      @NonNull ImageView vMusicPlay, @NonNull ImageView vMusicRepeat, @NonNull ImageView vVolumeAdd,
      @NonNull ImageView vVolumeReduce) {
    this.rootView = rootView;
    this.rv = rv;
    this.sbMusicProgress = sbMusicProgress;
    this.sbMusicVolume = sbMusicVolume;
    this.tvMusicDuration = tvMusicDuration;
    this.tvMusicProgress = tvMusicProgress;
    this.vMusicAbove = vMusicAbove;
    this.vMusicAdd = vMusicAdd;
    this.vMusicMenu = vMusicMenu;
    this.vMusicNext = vMusicNext;
    this.vMusicNo = vMusicNo;
    this.vMusicPlay = vMusicPlay;
    this.vMusicRepeat = vMusicRepeat;
    this.vVolumeAdd = vVolumeAdd;
    this.vVolumeReduce = vVolumeReduce;
  }

  /**
   * This narrows the ViewBinding return type from View to the layout's actual root class.
   */
  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. The addView call below does the attaching and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomMusicBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path below. The id variable is
    // kept up to date before each search, so it names the view that broke the chain.
    missingId: {
      id = R.id.m3;
      // Assigning the generic result to a typed local inserts a cast, so a view with this id but a
      // different class throws ClassCastException here rather than returning null.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.E3;
      SeekBar sbMusicProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbMusicProgress == null) {
        break missingId;
      }

      id = R.id.F3;
      SeekBar sbMusicVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbMusicVolume == null) {
        break missingId;
      }

      id = R.id.A5;
      TextView tvMusicDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDuration == null) {
        break missingId;
      }

      id = R.id.B5;
      TextView tvMusicProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicProgress == null) {
        break missingId;
      }

      id = R.id.wa;
      ImageView vMusicAbove = ViewBindings.findChildViewById(rootView, id);
      if (vMusicAbove == null) {
        break missingId;
      }

      id = R.id.xa;
      ImageView vMusicAdd = ViewBindings.findChildViewById(rootView, id);
      if (vMusicAdd == null) {
        break missingId;
      }

      id = R.id.ya;
      LinearLayout vMusicMenu = ViewBindings.findChildViewById(rootView, id);
      if (vMusicMenu == null) {
        break missingId;
      }

      id = R.id.za;
      ImageView vMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (vMusicNext == null) {
        break missingId;
      }

      id = R.id.Aa;
      TextView vMusicNo = ViewBindings.findChildViewById(rootView, id);
      if (vMusicNo == null) {
        break missingId;
      }

      id = R.id.Ba;
      ImageView vMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (vMusicPlay == null) {
        break missingId;
      }

      id = R.id.Ca;
      ImageView vMusicRepeat = ViewBindings.findChildViewById(rootView, id);
      if (vMusicRepeat == null) {
        break missingId;
      }

      id = R.id.Td;
      ImageView vVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (vVolumeAdd == null) {
        break missingId;
      }

      id = R.id.Ud;
      ImageView vVolumeReduce = ViewBindings.findChildViewById(rootView, id);
      if (vVolumeReduce == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a RootRelativeLayout,
      // even when all fourteen children were found.
      return new MDialogRoomMusicBinding((RootRelativeLayout) rootView, rv, sbMusicProgress,
          sbMusicVolume, tvMusicDuration, tvMusicProgress, vMusicAbove, vMusicAdd, vMusicMenu,
          vMusicNext, vMusicNo, vMusicPlay, vMusicRepeat, vVolumeAdd, vVolumeReduce);
    }
    // Turns the failed numeric id into its full resource name so the report says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only when reportMissingView returns instead of throwing; the caller then gets null.
    return null;
  }
}
