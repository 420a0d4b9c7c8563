/*
 * Binds layout R.layout.I0, whose top view is a plain LinearLayout, to a RecyclerView, an
 * ImageView and a TextView. The inflate overloads delegate to bind, which finds each child by id
 * before the private constructor stores them. getRoot therefore returns the LinearLayout rather
 * than a custom root type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomSeatModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final TextView vOk;

  /**
   * Private, so bind is the only caller and it passes only views it has found.
   */
  private MDialogRoomSeatModeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull ImageView vClose, @NonNull TextView vOk) {
    this.rootView = rootView;
    this.rv = rv;
    this.vClose = vClose;
    this.vOk = vOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomSeatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomSeatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so a parent, if given, only shapes its layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomSeatModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // R.id.m3 is the same id used for rv in the seat-apply binding. findChildViewById searches
    // only below this rootView, so the two layouts do not clash.
    missingId: {
      id = R.id.m3;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.Y7;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.Sa;
      TextView vOk = ViewBindings.findChildViewById(rootView, id);
      if (vOk == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new MDialogRoomSeatModeBinding((LinearLayout) rootView, rv, vClose, vOk);
    }
    // Reached only through a break, with id holding the first lookup that returned null, for
    // example R.id.Y7 when vClose is absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
