/*
 * Binds the layout R.layout.n, a LinearLayout with a RecyclerView, a title and a close label, into
 * typed fields. inflate inflates the layout and calls bind. bind finds the three children by id in
 * the order list, title, close, and stops at the first one missing, reporting its resource name
 * through BindingErrors. The root is also stored as vParent.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;

import unnamed.BindingErrors;

public final class DialogMenuListBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vClose;

  @NonNull
  public final LinearLayout vParent;

  private DialogMenuListBottomBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvTitle, @NonNull TextView vClose, @NonNull LinearLayout vParent) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.vParent = vParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuListBottomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // id is set before each lookup, so only the first missing view is named. If the RecyclerView
    // is found but the title is absent, the report names R.id.S and the close view is never
    // searched.
    missingId: {
      id = R.id.w;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.S;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.e0;
      // vClose is typed as a TextView here, so a view of another class under R.id.e0 in this
      // layout fails the cast on assignment with ClassCastException.
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      LinearLayout vParent = (LinearLayout) rootView;

      return new DialogMenuListBottomBinding((LinearLayout) rootView, rv, tvTitle, vClose, vParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
