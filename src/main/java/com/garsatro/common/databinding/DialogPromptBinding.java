/*
 * Binds the layout R.layout.o, a ConstraintLayout prompt with several texts, a scroll container, a
 * button row and a close image, into final fields. inflate inflates the layout and passes the root
 * to bind, which resolves eight children by id in a fixed order. A binding is built only when
 * every lookup succeeds. The first failure stops the chain, and its resource name goes to
 * BindingErrors.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.MaxHeightScrollView;

import unnamed.BindingErrors;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vButton;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final MaxHeightScrollView vContent;

  @NonNull
  public final TextView vLeft;

  @NonNull
  public final TextView vRight;

  private DialogPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDes, @NonNull TextView tvTitle, @NonNull LinearLayout vButton,
      @NonNull ImageView vClose, @NonNull MaxHeightScrollView vContent, @NonNull TextView vLeft,
      @NonNull TextView vRight) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.vButton = vButton;
    this.vClose = vClose;
    this.vContent = vContent;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root gets layout params from it even though it is not attached
    // yet. Attaching happens only through the addView call, which needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // Each step overwrites id before its lookup, so the error names exactly the first view not
    // found. For example, if the first five views are found and vContent is missing, id is R.id.g0
    // and vLeft and vRight are never searched.
    missingId: {
      id = R.id.F;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.H;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.S;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b0;
      LinearLayout vButton = ViewBindings.findChildViewById(rootView, id);
      if (vButton == null) {
        break missingId;
      }

      id = R.id.e0;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.g0;
      // The found view must be a MaxHeightScrollView, because the generic lookup result is cast to
      // the declared type on assignment and any other class throws ClassCastException.
      MaxHeightScrollView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new DialogPromptBinding((ConstraintLayout) rootView, tvContent, tvDes, tvTitle,
          vButton, vClose, vContent, vLeft, vRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
