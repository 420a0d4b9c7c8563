/*
 * Binds a layout's views to typed fields. inflate creates the view tree from R.layout.a and hands
 * its root to bind, which finds each required child by id in a fixed order, with the included
 * switch wrapped in its own ViewTestSwitchBinding. The first id not found stops the lookup. Its
 * resource name goes to BindingErrors.reportMissingView, and bind returns null.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewTestSwitchBinding inTestSwitch;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vLogo;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewTestSwitchBinding inTestSwitch, @NonNull TextView tvCopyright,
      @NonNull TextView tvVersion, @NonNull View vLogo) {
    this.rootView = rootView;
    this.inTestSwitch = inTestSwitch;
    this.tvCopyright = tvCopyright;
    this.tvVersion = tvVersion;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, with layout params taken from
    // parent when one is given. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so after any break it names the missing view. For example,
    // if R.id.t4 is absent, the message uses that resource's name.
    int id;
    missingId: {
      id = R.id.K;
      View inTestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inTestSwitch == null) {
        break missingId;
      }
      // The included view is handed to ViewTestSwitchBinding.bind, and the field stores that
      // nested binding.
      ViewTestSwitchBinding inTestSwitchBinding = ViewTestSwitchBinding.bind(inTestSwitch);

      id = R.id.t4;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.S6;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.J9;
      View vLogo = ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, inTestSwitchBinding, tvCopyright,
          tvVersion, vLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
