/*
 * Binds a view tree whose root is a RootConstraintLayout to a FrameLayout, dialogContainer, and a
 * TextView, tvTitle. inflate builds the tree detached, attaches it only on request, and passes it
 * to bind. bind needs both children and otherwise reports the first missing id by its resource
 * name.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class DialogConversationListBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView tvTitle;

  private DialogConversationListBinding(@NonNull RootConstraintLayout rootView,
      @NonNull FrameLayout dialogContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument call with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView below
    // dereferences it.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversationListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // R.id.f is tried first, so if both views are absent only R.id.f is reported.
      id = R.id.f;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // DialogVersionUpdateBinding uses the same R.id.M6 constant for its tvTitle.
      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RootConstraintLayout fails this cast with ClassCastException, even
      // though both children were found.
      return new DialogConversationListBinding((RootConstraintLayout) rootView, dialogContainer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
