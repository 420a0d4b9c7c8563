/*
 * Binds a FrameLayout-rooted layout that holds an included sub-layout, a second FrameLayout and an
 * XRecyclerView, and exposes each as a final field. The inflate overloads load R.layout.L0 and
 * pass its root to bind. bind looks up the three children in a fixed order and builds the holder
 * only when all of them are found. Otherwise it passes the resource name of the first missing id
 * to BindingErrors.fail.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MFragmentRoomRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MItemDialogRoomRankBinding inBottom;

  @NonNull
  public final FrameLayout vBottom;

  @NonNull
  public final XRecyclerView xrv;

  private MFragmentRoomRankBinding(@NonNull FrameLayout rootView,
      @NonNull MItemDialogRoomRankBinding inBottom, @NonNull FrameLayout vBottom,
      @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.inBottom = inBottom;
    this.vBottom = vBottom;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MFragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent supply the root's layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MFragmentRoomRankBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.A;
      View inBottom = ViewBindings.findChildViewById(rootView, id);
      if (inBottom == null) {
        break missingId;
      }
      // The nested bind runs before R.id.L7 is searched, so a view missing inside the included
      // layout is reported before any later id here.
      MItemDialogRoomRankBinding binding_inBottom = MItemDialogRoomRankBinding.bind(inBottom);

      id = R.id.L7;
      FrameLayout vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.he;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new MFragmentRoomRankBinding((FrameLayout) rootView, binding_inBottom, vBottom, xrv);
    }
    // Example: if R.id.A and R.id.L7 are found but R.id.he is not, id still equals R.id.he and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
