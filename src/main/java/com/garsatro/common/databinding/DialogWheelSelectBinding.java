/*
 * Binds a dialog layout's root ConstraintLayout to three EasyPickerView children and three
 * TextView children, each found by resource id. Both inflate overloads end in bind. bind looks up
 * the six children in a fixed order. At the first lookup that comes back empty, it reports that
 * id's resource name through BindingErrors.fail instead of building the object. On success every
 * public field refers to a view inside the one root the instance holds.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.EasyPickerView;

import unnamed.BindingErrors;

public final class DialogWheelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyPickerView epvCenter;

  @NonNull
  public final EasyPickerView epvEnd;

  @NonNull
  public final EasyPickerView epvStart;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vClose;

  /**
   * Private, so instances come only from bind, and only after all six lookups have found a view.
   */
  private DialogWheelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyPickerView epvCenter, @NonNull EasyPickerView epvEnd,
      @NonNull EasyPickerView epvStart, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView vClose) {
    this.rootView = rootView;
    this.epvCenter = epvCenter;
    this.epvEnd = epvEnd;
    this.epvStart = epvStart;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind needs. The parent
    // only supplies layout params at this step, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves this block, id names
    // the view that was not found. With epvCenter and epvEnd both missing, only epvCenter's id is
    // reported.
    missingId: {
      id = R.id.b;
      EasyPickerView epvCenter = ViewBindings.findChildViewById(rootView, id);
      if (epvCenter == null) {
        break missingId;
      }

      id = R.id.c;
      EasyPickerView epvEnd = ViewBindings.findChildViewById(rootView, id);
      if (epvEnd == null) {
        break missingId;
      }

      id = R.id.d;
      EasyPickerView epvStart = ViewBindings.findChildViewById(rootView, id);
      if (epvStart == null) {
        break missingId;
      }

      id = R.id.L;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.S;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new DialogWheelSelectBinding((ConstraintLayout) rootView, epvCenter, epvEnd, epvStart,
          tvOk, tvTitle, vClose);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
