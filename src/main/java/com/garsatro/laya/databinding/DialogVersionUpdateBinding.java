/*
 * Binds a view tree whose root is a RootConstraintLayout to four TextView children: tvContent,
 * tvTitle, vClose and vOk. Both inflate overloads end in bind. bind resolves the ids in that order
 * and builds the binding only when all four are present. Otherwise it passes the resource name of
 * the first missing id to BindingErrors.missingRequiredView.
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

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vClose;

  @NonNull
  public final TextView vOk;

  private DialogVersionUpdateBinding(@NonNull RootConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView vClose,
      @NonNull TextView vOk) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.vOk = vOk;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, then added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // ActivityYoungModeOpenBinding uses R.id.r4 for its tvContent, and
      // DialogConversationListBinding uses R.id.M6 for its tvTitle.
      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Y7;
      // All four children are TextView. If a view has one of these ids but another class, it fails
      // with ClassCastException at its assignment instead of taking the missing-view path.
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.Sa;
      TextView vOk = ViewBindings.findChildViewById(rootView, id);
      if (vOk == null) {
        break missingId;
      }

      return new DialogVersionUpdateBinding((RootConstraintLayout) rootView, tvContent, tvTitle,
          vClose, vOk);
    }
    // id names the lookup that just failed, for example R.id.Y7 when only vClose's lookup returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
