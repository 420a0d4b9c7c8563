/*
 * Gives typed access to the views of R.layout.x2, a header rooted in a ConstraintLayout. Its
 * twelve lookups use the same IDs as ViewRadioAlbumHeaderBinding for the fields both share,
 * without ivFollow, ivHead, ivTag, tvAnchor and vAnchor. inflate passes the inflated root to bind.
 * bind checks each ID in order and either builds the binding or reports the first missing ID
 * through BindingErrors.fail.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ViewRadioThemeHeaderBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a ConstraintLayout, the type that bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvCollectLabel;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlayLabel;

  @NonNull
  public final LinearLayout vCollect;

  @NonNull
  public final Barrier vHeaderBarrier;

  @NonNull
  public final LinearLayout vStat;

  /**
   * Reached only from bind once all twelve children have been found, so each field is non-null.
   */
  private ViewRadioThemeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCover, @NonNull TextView tvCollect,
      @NonNull TextView tvCollectCount, @NonNull TextView tvCollectLabel, @NonNull TextView tvIntro,
      @NonNull TextView tvName, @NonNull TextView tvPlayCount, @NonNull TextView tvPlayLabel,
      @NonNull LinearLayout vCollect, @NonNull Barrier vHeaderBarrier,
      @NonNull LinearLayout vStat) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.tvCollect = tvCollect;
    this.tvCollectCount = tvCollectCount;
    this.tvCollectLabel = tvCollectLabel;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvPlayLabel = tvPlayLabel;
    this.vCollect = vCollect;
    this.vHeaderBarrier = vHeaderBarrier;
    this.vStat = vStat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater creates no layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static ViewRadioThemeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ViewRadioThemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the layout root, which bind needs; attaching happens
    // separately afterwards.
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioThemeHeaderBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the ID that was not found.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error handling below it.
    missingId: {
      id = R.id.l0;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.h4;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.i4;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.j4;
      TextView tvCollectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectLabel == null) {
        break missingId;
      }

      id = R.id.j5;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.U5;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.V5;
      TextView tvPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLabel == null) {
        break missingId;
      }

      id = R.id.Z7;
      LinearLayout vCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCollect == null) {
        break missingId;
      }

      // The Barrier is required too; a layout without R.id.a9 fails here even if every visible
      // view exists.
      id = R.id.a9;
      Barrier vHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.cd;
      LinearLayout vStat = ViewBindings.findChildViewById(rootView, id);
      if (vStat == null) {
        break missingId;
      }

      // Casting rootView assumes the x2 root is a ConstraintLayout; otherwise ClassCastException
      // is thrown after all lookups have succeeded.
      return new ViewRadioThemeHeaderBinding((ConstraintLayout) rootView, ivCollect, ivCover,
          tvCollect, tvCollectCount, tvCollectLabel, tvIntro, tvName, tvPlayCount, tvPlayLabel,
          vCollect, vHeaderBarrier, vStat);
    }
    // getResourceName gives the package-qualified name of the missing ID, which goes into the
    // message passed to BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
