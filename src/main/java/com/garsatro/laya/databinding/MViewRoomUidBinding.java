/*
 * Binds the R.layout.i2 layout to its root LinearLayout and the one required TextView inside it.
 * bind looks up that TextView by id. vUidBody needs no lookup because it is the root itself, so
 * the only way bind can fail is a missing O6 child.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomUidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUid;

  /**
   * The same object as getRoot(), exposed under a second name.
   */
  @NonNull
  public final LinearLayout vUidBody;

  private MViewRoomUidBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUid,
      @NonNull LinearLayout vUidBody) {
    this.rootView = rootView;
    this.tvUid = tvUid;
    this.vUidBody = vUidBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.i2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomUidBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.O6;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root is cast here, before the constructor's own cast, so a non-LinearLayout root
      // throws ClassCastException at this line.
      LinearLayout vUidBody = (LinearLayout) rootView;

      return new MViewRoomUidBinding((LinearLayout) rootView, tvUid, vUidBody);
    }
    // This runs only when O6 was not found, and names that id in the reported message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
