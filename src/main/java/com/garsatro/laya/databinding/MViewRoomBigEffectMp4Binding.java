/*
 * Binds a RelativeLayout sub-layout with one EvaAnimViewV3 child; MViewRoomBigEffectBinding calls
 * bind on the included view it finds, and the inflate overloads let the layout be created on its
 * own.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.laya.R;
import com.yy.yyeva.view.EvaAnimViewV3;

import unnamed.BindingErrors;

public final class MViewRoomBigEffectMp4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EvaAnimViewV3 vMp4;

  private MViewRoomBigEffectMp4Binding(@NonNull RelativeLayout rootView,
      @NonNull EvaAnimViewV3 vMp4) {
    this.rootView = rootView;
    this.vMp4 = vMp4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomBigEffectMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomBigEffectMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.Q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomBigEffectMp4Binding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.ta;
      // The lookup result is assigned to EvaAnimViewV3, so a view of another class under this id
      // throws ClassCastException rather than returning null.
      EvaAnimViewV3 vMp4 = ViewBindings.findChildViewById(rootView, id);
      if (vMp4 == null) {
        break missingId;
      }

      return new MViewRoomBigEffectMp4Binding((RelativeLayout) rootView, vMp4);
    }
    // Only one id is checked, so reaching this line always means R.id.ta was not found below the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
