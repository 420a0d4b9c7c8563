/*
 * Binds a layout whose root is itself a TextView, so no child lookup is needed. inflate loads
 * R.layout.Z0 and hands the root to bind, which casts it once and stores it both as the root and
 * as tvHeader.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MItemDialogRoomPkListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because the header text is the whole layout.
   */
  @NonNull
  public final TextView tvHeader;

  private MItemDialogRoomPkListHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemDialogRoomPkListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemDialogRoomPkListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params come from parent; the manual add below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemDialogRoomPkListHeaderBinding bind(@NonNull View rootView) {
    // The parameter is annotated NonNull, yet null is still checked; on null, BindingErrors.fail
    // is called with the parameter name and null is returned.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // There is no id lookup, so the only requirement is that the root be a TextView; otherwise
    // this cast throws.
    TextView tvHeader = (TextView) rootView;

    return new MItemDialogRoomPkListHeaderBinding((TextView) rootView, tvHeader);
  }
}
