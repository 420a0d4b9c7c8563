/*
 * Binds layout R.layout.L, holding a name, a price, and a need row with its text, into typed
 * fields. Inflation flows into bind, which resolves the four IDs in order and constructs the
 * object only once all are present. tvName and tvPrice are typed as FontTextView, so the layout
 * must use that class for them.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.tv.FontTextView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ItemCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final TextView tvNeed;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final LinearLayout vNeed;

  private ItemCoinBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView tvName,
      @NonNull TextView tvNeed, @NonNull FontTextView tvPrice, @NonNull LinearLayout vNeed) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNeed = tvNeed;
    this.tvPrice = tvPrice;
    this.vNeed = vNeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the item's own root for bind. Attaching is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is recorded before its lookup, so a missing view leaves id pointing at it. If
    // R.id.X5 is absent, the block exits after two successful lookups and reports R.id.X5.
    missingId: {
      id = R.id.D5;
      // The generic lookup casts at this assignment, so a plain TextView under R.id.D5 throws
      // ClassCastException here instead of yielding null.
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.E5;
      TextView tvNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNeed == null) {
        break missingId;
      }

      id = R.id.X5;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.La;
      LinearLayout vNeed = ViewBindings.findChildViewById(rootView, id);
      if (vNeed == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCoinBinding((ConstraintLayout) rootView, tvName, tvNeed, tvPrice, vNeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
