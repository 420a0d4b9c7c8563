/*
 * Binds the layout R.layout.y0, exposing an end icon, a title, a back image and an XRecyclerView
 * as final fields over a RootConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind checks R.id.v2, R.id.M6, R.id.t7 and R.id.he in that order and constructs the object only
 * when all four are found. The first three IDs are the same ones MDialogRoomDarkRvBinding looks
 * up; the list view here is found under R.id.he.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomDarkXrvBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopEnd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBack;

  /**
   * The list is an XRecyclerView found under R.id.he, and this class only locates it.
   */
  @NonNull
  public final XRecyclerView xrv;

  private MDialogRoomDarkXrvBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ImageView ivTopEnd, @NonNull TextView tvTitle, @NonNull ImageView vBack,
      @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.ivTopEnd = ivTopEnd;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomDarkXrvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomDarkXrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true the root is added
    // afterwards by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomDarkXrvBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves it set to the view that was absent.
    int id;
    missingId: {
      id = R.id.v2;
      ImageView ivTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopEnd == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.t7;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The list is checked last; if it alone is missing, id equals R.id.he when the block is
      // left.
      id = R.id.he;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The root must be a RootConstraintLayout, or this cast throws ClassCastException.
      return new MDialogRoomDarkXrvBinding((RootConstraintLayout) rootView, ivTopEnd, tvTitle,
          vBack, xrv);
    }
    // Names the first absent view, in lookup order, in the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
