/*
 * Binds a dialog layout rooted in a RootFrameLayout to a notice TextView, an ImageView, a
 * LinearLayout and a close target. bind finds the three children by id and reuses the root as the
 * close target. Either inflate overload leads into bind.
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

import com.garsatro.common.view.root.RootFrameLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final RootFrameLayout rootView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final RootFrameLayout vClose;

  @NonNull
  public final ImageView vModify;

  @NonNull
  public final LinearLayout vPanel;

  /**
   * vClose and rootView receive the same object, so a listener set on vClose acts on the whole
   * root.
   */
  private MDialogRoomNoticeBinding(@NonNull RootFrameLayout rootView, @NonNull TextView tvNotice,
      @NonNull RootFrameLayout vClose, @NonNull ImageView vModify, @NonNull LinearLayout vPanel) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.vClose = vClose;
    this.vModify = vModify;
    this.vPanel = vPanel;
  }

  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first missing view; the root cast never changes id.
    missingId: {
      id = R.id.G5;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The root view itself serves as the close target
      RootFrameLayout vClose = (RootFrameLayout) rootView;

      id = R.id.oa;
      ImageView vModify = ViewBindings.findChildViewById(rootView, id);
      if (vModify == null) {
        break missingId;
      }

      id = R.id.Xa;
      LinearLayout vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      return new MDialogRoomNoticeBinding((RootFrameLayout) rootView, tvNotice, vClose, vModify,
          vPanel);
    }
    // Builds the report from the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
