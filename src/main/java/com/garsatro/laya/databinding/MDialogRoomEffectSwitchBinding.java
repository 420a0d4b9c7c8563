/*
 * Binds the layout R.layout.z0, a plain LinearLayout holding a title and three SwitchView toggles,
 * and exposes them as final fields. inflate creates the tree and passes it to bind. bind looks up
 * R.id.M6, R.id.G7, R.id.y8 and R.id.Rc in that order. It builds the object only if all four
 * lookups succeed, and otherwise reports the first ID that was not found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.SwitchView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomEffectSwitchBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, the root is a plain LinearLayout, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SwitchView vBigGiftSwitch;

  @NonNull
  public final SwitchView vEnterEffectSwitch;

  @NonNull
  public final SwitchView vSendGiftSwitch;

  /**
   * Called only by bind once every lookup has succeeded; it just stores the references.
   */
  private MDialogRoomEffectSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull SwitchView vBigGiftSwitch,
      @NonNull SwitchView vEnterEffectSwitch, @NonNull SwitchView vSendGiftSwitch) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vBigGiftSwitch = vBigGiftSwitch;
    this.vEnterEffectSwitch = vEnterEffectSwitch;
    this.vSendGiftSwitch = vSendGiftSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomEffectSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomEffectSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView runs only for attachToParent true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomEffectSwitchBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three switches are looked up after the title. For example, with R.id.G7 missing, id is
      // R.id.G7 at the break and the later switches are never searched.
      id = R.id.G7;
      SwitchView vBigGiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vBigGiftSwitch == null) {
        break missingId;
      }

      id = R.id.y8;
      SwitchView vEnterEffectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vEnterEffectSwitch == null) {
        break missingId;
      }

      id = R.id.Rc;
      SwitchView vSendGiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSendGiftSwitch == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new MDialogRoomEffectSwitchBinding((LinearLayout) rootView, tvTitle, vBigGiftSwitch,
          vEnterEffectSwitch, vSendGiftSwitch);
    }
    // Turns the missing numeric ID into its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
