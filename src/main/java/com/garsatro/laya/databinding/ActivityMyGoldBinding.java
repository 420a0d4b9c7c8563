/*
 * Binds the views of one inflated layout to typed, non-null fields so callers reach them without
 * their own lookups. Callers either use one of the inflate overloads, which end in bind, or pass
 * an already inflated root straight to bind. bind looks up ten child ids in a fixed order and
 * builds the holder only if all are found. Otherwise the first missing id is reported by its
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.common.view.tv.FontTextView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityMyGoldBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; its type is
   * RootLinearLayout because bind casts the root to it.
   */
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final ImageView ivGoldCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final FontTextView tvCount;

  @NonNull
  public final TextView tvMyGold;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final ImageView vDetail;

  @NonNull
  public final ConstraintLayout vGoldCard;

  @NonNull
  public final LinearLayout vPaySection;

  private ActivityMyGoldBinding(@NonNull RootLinearLayout rootView, @NonNull ImageView ivGoldCard,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvPay, @NonNull FontTextView tvCount,
      @NonNull TextView tvMyGold, @NonNull TextView tvPayTitle, @NonNull TextView tvRecharge,
      @NonNull ImageView vDetail, @NonNull ConstraintLayout vGoldCard,
      @NonNull LinearLayout vPaySection) {
    this.rootView = rootView;
    this.ivGoldCard = ivGoldCard;
    this.rv = rv;
    this.rvPay = rvPay;
    this.tvCount = tvCount;
    this.tvMyGold = tvMyGold;
    this.tvPayTitle = tvPayTitle;
    this.tvRecharge = tvRecharge;
    this.vDetail = vDetail;
    this.vGoldCard = vGoldCard;
    this.vPaySection = vPaySection;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params. Adding
    // the view explicitly below lets bind receive the layout root itself rather than the parent
    // that inflate would return.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGoldBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried, so it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on its first null and skips the rest. For
    // example, if the third id is absent, the first two views are found and discarded, and the
    // error names only the third.
    missingId: {
      id = R.id.M0;
      ImageView ivGoldCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldCard == null) {
        break missingId;
      }

      id = R.id.m3;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.t3;
      RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.u4;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.C5;
      TextView tvMyGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGold == null) {
        break missingId;
      }

      id = R.id.M5;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.c6;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.p8;
      ImageView vDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDetail == null) {
        break missingId;
      }

      id = R.id.Q8;
      ConstraintLayout vGoldCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoldCard == null) {
        break missingId;
      }

      id = R.id.Za;
      LinearLayout vPaySection = ViewBindings.findChildViewById(rootView, id);
      if (vPaySection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RootLinearLayout.
      return new ActivityMyGoldBinding((RootLinearLayout) rootView, ivGoldCard, rv, rvPay, tvCount,
          tvMyGold, tvPayTitle, tvRecharge, vDetail, vGoldCard, vPaySection);
    }
    // getResourceName gives the package-qualified name (package:type/entry), so the message
    // identifies the id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
