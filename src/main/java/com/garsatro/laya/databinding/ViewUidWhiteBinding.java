/*
 * Mirrors ViewUidBinding but for R.layout.A2: the root LinearLayout doubles as vUidBody, and bind
 * looks up ivCopy, ivUidTag and tvUid with the same three IDs, R.id.s0, w2 and O6. A missing child
 * stops bind at that lookup, and its resource name goes to BindingErrors.fail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ViewUidWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivUidTag;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final LinearLayout vUidBody;

  /**
   * Only bind constructs this, after all three lookups have succeeded; rootView and vUidBody
   * receive the same object.
   */
  private ViewUidWhiteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivUidTag, @NonNull TextView tvUid, @NonNull LinearLayout vUidBody) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivUidTag = ivUidTag;
    this.tvUid = tvUid;
    this.vUidBody = vUidBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and nothing attached.
   */
  @NonNull
  public static ViewUidWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUidWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the A2 root, so bind sees the
    // LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.A2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUidWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.s0;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.w2;
      ImageView ivUidTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUidTag == null) {
        break missingId;
      }

      id = R.id.O6;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Uses the root instead of searching for it, so this step cannot break out; the cast throws
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout vUidBody = (LinearLayout) rootView;

      return new ViewUidWhiteBinding((LinearLayout) rootView, ivCopy, ivUidTag, tvUid, vUidBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
