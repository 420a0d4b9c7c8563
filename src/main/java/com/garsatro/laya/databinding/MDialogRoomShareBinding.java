/*
 * Binds layout R.layout.J0, rooted at a RootConstraintLayout, to four TextViews. inflate creates
 * the view tree and bind resolves each TextView by id, in the order vShareFb, vShareFreind,
 * vShareMore, vTitle. The private constructor then stores them in final fields, so a binding never
 * changes after creation.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomShareBinding implements ViewBinding {
  /**
   * The top view of the layout. getRoot returns it with the narrower RootConstraintLayout type, so
   * callers need no cast.
   */
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final TextView vShareFb;

  @NonNull
  public final TextView vShareFreind;

  @NonNull
  public final TextView vShareMore;

  @NonNull
  public final TextView vTitle;

  /**
   * Called only from bind, with views in the same order as the lookups.
   */
  private MDialogRoomShareBinding(@NonNull RootConstraintLayout rootView,
      @NonNull TextView vShareFb, @NonNull TextView vShareFreind, @NonNull TextView vShareMore,
      @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vShareFb = vShareFb;
    this.vShareFreind = vShareFreind;
    this.vShareMore = vShareMore;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, and a value of true needs a parent that
    // is not null.
    View root = inflater.inflate(R.layout.J0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id assignment comes before its lookup, so a break leaves the failing id in place. For
    // example, a missing vShareMore leaves R.id.Xc while vTitle is never looked up.
    missingId: {
      id = R.id.Vc;
      TextView vShareFb = ViewBindings.findChildViewById(rootView, id);
      if (vShareFb == null) {
        break missingId;
      }

      id = R.id.Wc;
      TextView vShareFreind = ViewBindings.findChildViewById(rootView, id);
      if (vShareFreind == null) {
        break missingId;
      }

      id = R.id.Xc;
      TextView vShareMore = ViewBindings.findChildViewById(rootView, id);
      if (vShareMore == null) {
        break missingId;
      }

      id = R.id.xd;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RootConstraintLayout.
      return new MDialogRoomShareBinding((RootConstraintLayout) rootView, vShareFb, vShareFreind,
          vShareMore, vTitle);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view is
    // identifiable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
