/*
 * Wraps the views of one inflated layout in a typed holder. inflate builds the tree from
 * R.layout.a and passes its root to bind, which finds the grid and both text views by id and
 * stores them in final fields. The constructor is private, so an instance exists only when every
 * required child was found and the root cast to RootLinearLayout succeeded.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.root.RootLinearLayout;

import unnamed.BindingErrors;

public final class ActivityImageAlbumBinding implements ViewBinding {
  @NonNull
  private final RootLinearLayout rootView;

  @NonNull
  public final GridView gvImage;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final TextView tvTime;

  private ActivityImageAlbumBinding(@NonNull RootLinearLayout rootView, @NonNull GridView gvImage,
      @NonNull TextView tvSelectNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.gvImage = gvImage;
    this.tvSelectNum = tvSelectNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching; the root is added by hand below. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageAlbumBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so after a break it names the first absent view. For
    // example, if gvImage and tvSelectNum resolve but tvTime does not, the message reports R.id.R.
    int id;
    missingId: {
      id = R.id.j;
      GridView gvImage = ViewBindings.findChildViewById(rootView, id);
      if (gvImage == null) {
        break missingId;
      }

      id = R.id.P;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.R;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityImageAlbumBinding((RootLinearLayout) rootView, gvImage, tvSelectNum, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
