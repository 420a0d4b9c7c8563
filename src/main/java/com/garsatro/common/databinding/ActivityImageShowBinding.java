/*
 * Binds the views of R.layout.d: a PhotoViewPager plus a bottom LinearLayout holding cancel and
 * confirm text views, under a RootRelativeLayout root. Inflation flows into bind, which resolves
 * the four children by id one after another. It builds the holder only after every lookup succeeds
 * and the root cast holds. The first missing id is named through BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.image.photo.PhotoViewPager;
import com.garsatro.common.view.root.RootRelativeLayout;

import unnamed.BindingErrors;

public final class ActivityImageShowBinding implements ViewBinding {
  @NonNull
  private final RootRelativeLayout rootView;

  @NonNull
  public final LinearLayout vBottom;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vConfirm;

  @NonNull
  public final PhotoViewPager viewpager;

  private ActivityImageShowBinding(@NonNull RootRelativeLayout rootView,
      @NonNull LinearLayout vBottom, @NonNull TextView vCancel, @NonNull TextView vConfirm,
      @NonNull PhotoViewPager viewpager) {
    this.rootView = rootView;
    this.vBottom = vBottom;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only borrows parent for layout params. The explicit
    // addView afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageShowBinding bind(@NonNull View rootView) {
    // Records the id being searched so the error names the first view not found. If vBottom,
    // vCancel and vConfirm exist but the pager does not, the reported id is R.id.F0.
    int id;
    missingId: {
      id = R.id.a0;
      // The generic lookup casts to LinearLayout here; a view with this id but another class
      // raises ClassCastException on assignment.
      LinearLayout vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.F0;
      PhotoViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a RootRelativeLayout.
      return new ActivityImageShowBinding((RootRelativeLayout) rootView, vBottom, vCancel,
          vConfirm, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
