/*
 * Gives typed access to layout R.layout.m1: a LinearLayout root with the TextViews tvContent and
 * tvName and the ImageView vWelcome. inflate creates the views and hands the root to bind, which
 * may also wrap an already inflated view. bind checks the three IDs in order and returns the
 * holder only when all are present; otherwise it reports the first missing one.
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

public final class MItemMsgComeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vWelcome;

  private MItemMsgComeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull ImageView vWelcome) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.vWelcome = vWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemMsgComeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemMsgComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemMsgComeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the failure path can name it. If tvContent and tvName are
      // found but vWelcome is not, the block exits with id equal to R.id.Yd, and that resource
      // name goes into the message.
      id = R.id.r4;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.Yd;
      ImageView vWelcome = ViewBindings.findChildViewById(rootView, id);
      if (vWelcome == null) {
        break missingId;
      }

      return new MItemMsgComeBinding((LinearLayout) rootView, tvContent, tvName, vWelcome);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
