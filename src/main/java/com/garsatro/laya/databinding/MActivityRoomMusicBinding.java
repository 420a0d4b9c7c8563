/*
 * Binds a layout rooted at RootLinearLayout that holds a RecyclerView and two text views. inflate
 * creates the tree and passes the root to bind. bind resolves the list first and then the two text
 * views, returning a binding only if all three exist.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MActivityRoomMusicBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView vAddLocal;

  @NonNull
  public final TextView vAddPc;

  private MActivityRoomMusicBinding(@NonNull RootLinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView vAddLocal, @NonNull TextView vAddPc) {
    this.rootView = rootView;
    this.rv = rv;
    this.vAddLocal = vAddLocal;
    this.vAddPc = vAddPc;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityRoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned View is the layout root itself rather than
    // parent; that root is what bind receives.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityRoomMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is rv, vAddLocal, vAddPc. The first one that is absent ends the block with id
      // set to its R.id value.
      id = R.id.m3;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.f7;
      TextView vAddLocal = ViewBindings.findChildViewById(rootView, id);
      if (vAddLocal == null) {
        break missingId;
      }

      id = R.id.g7;
      TextView vAddPc = ViewBindings.findChildViewById(rootView, id);
      if (vAddPc == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A layout whose root is another type passes
      // every lookup and then throws ClassCastException.
      return new MActivityRoomMusicBinding((RootLinearLayout) rootView, rv, vAddLocal, vAddPc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
