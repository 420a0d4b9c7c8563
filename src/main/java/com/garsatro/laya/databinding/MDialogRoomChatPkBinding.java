/*
 * Wraps the view tree of the layout R.layout.v0 and exposes its required children as final, typed
 * fields, thirteen views plus the root. Callers get an instance either from inflate, which builds
 * the tree from the layout and passes it to bind, or from bind on a tree they already hold. The
 * private constructor is reached only from bind. bind looks up each child in a fixed order and
 * stops at the first one that is absent, so every instance it returns holds a reference for every
 * field.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.SwitchView;
import com.garsatro.common.view.root.RootFrameLayout;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogRoomChatPkBinding implements ViewBinding {
  /**
   * Keeps the root with its concrete RootFrameLayout type, so getRoot can return it without the
   * caller casting.
   */
  @NonNull
  private final RootFrameLayout rootView;

  @NonNull
  public final ImageView ivWaitHeadOther;

  @NonNull
  public final ImageView ivWaitHeadSelf;

  @NonNull
  public final TextView tvWaitCancel;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final TextView tvWaitTitle;

  @NonNull
  public final ConstraintLayout vInvite;

  @NonNull
  public final SwitchView vInviteRefuse;

  @NonNull
  public final HorizontalMenuView vInviteTypeMenu;

  @NonNull
  public final View vRandomConnectHeadOtherBg;

  @NonNull
  public final View vRandomConnectHeadSelfBg;

  @NonNull
  public final ConstraintLayout vWait;

  @NonNull
  public final ConstraintLayout vWaitWave;

  @NonNull
  public final BaseVP vpInviteType;

  private MDialogRoomChatPkBinding(@NonNull RootFrameLayout rootView,
      @NonNull ImageView ivWaitHeadOther, @NonNull ImageView ivWaitHeadSelf,
      @NonNull TextView tvWaitCancel, @NonNull TextView tvWaitTime, @NonNull TextView tvWaitTitle,
      @NonNull ConstraintLayout vInvite, @NonNull SwitchView vInviteRefuse,
      @NonNull HorizontalMenuView vInviteTypeMenu, @NonNull View vRandomConnectHeadOtherBg,
      @NonNull View vRandomConnectHeadSelfBg, @NonNull ConstraintLayout vWait,
      @NonNull ConstraintLayout vWaitWave, @NonNull BaseVP vpInviteType) {
    this.rootView = rootView;
    this.ivWaitHeadOther = ivWaitHeadOther;
    this.ivWaitHeadSelf = ivWaitHeadSelf;
    this.tvWaitCancel = tvWaitCancel;
    this.tvWaitTime = tvWaitTime;
    this.tvWaitTitle = tvWaitTitle;
    this.vInvite = vInvite;
    this.vInviteRefuse = vInviteRefuse;
    this.vInviteTypeMenu = vInviteTypeMenu;
    this.vRandomConnectHeadOtherBg = vRandomConnectHeadOtherBg;
    this.vRandomConnectHeadSelfBg = vRandomConnectHeadSelfBg;
    this.vWait = vWait;
    this.vWaitWave = vWaitWave;
    this.vpInviteType = vpInviteType;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RootFrameLayout return type.
   */
  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogRoomChatPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not generated
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogRoomChatPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the tree; parent is passed only so the root's layout
    // parameters are generated for it. When attachToParent is true, the root is added afterwards
    // through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogRoomChatPkBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before every lookup, so after a break it
    // still holds the ID of the view that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; reaching its return
    // means all thirteen lookups succeeded.
    missingId: {
      id = R.id.z2;
      // findChildViewById searches under rootView, and a null result means no view with this ID is
      // present there.
      ImageView ivWaitHeadOther = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitHeadOther == null) {
        break missingId;
      }

      // Example: if the R.id.z2 view exists but the R.id.A2 view does not, id equals R.id.A2 at
      // the break, so the error message names A2's resource and not z2's.
      id = R.id.A2;
      ImageView ivWaitHeadSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitHeadSelf == null) {
        break missingId;
      }

      id = R.id.W6;
      TextView tvWaitCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitCancel == null) {
        break missingId;
      }

      id = R.id.X6;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.Y6;
      TextView tvWaitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTitle == null) {
        break missingId;
      }

      id = R.id.n9;
      ConstraintLayout vInvite = ViewBindings.findChildViewById(rootView, id);
      if (vInvite == null) {
        break missingId;
      }

      id = R.id.o9;
      SwitchView vInviteRefuse = ViewBindings.findChildViewById(rootView, id);
      if (vInviteRefuse == null) {
        break missingId;
      }

      id = R.id.p9;
      HorizontalMenuView vInviteTypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (vInviteTypeMenu == null) {
        break missingId;
      }

      id = R.id.Nb;
      View vRandomConnectHeadOtherBg = ViewBindings.findChildViewById(rootView, id);
      if (vRandomConnectHeadOtherBg == null) {
        break missingId;
      }

      id = R.id.Ob;
      View vRandomConnectHeadSelfBg = ViewBindings.findChildViewById(rootView, id);
      if (vRandomConnectHeadSelfBg == null) {
        break missingId;
      }

      id = R.id.Vd;
      ConstraintLayout vWait = ViewBindings.findChildViewById(rootView, id);
      if (vWait == null) {
        break missingId;
      }

      id = R.id.Wd;
      ConstraintLayout vWaitWave = ViewBindings.findChildViewById(rootView, id);
      if (vWaitWave == null) {
        break missingId;
      }

      id = R.id.ce;
      BaseVP vpInviteType = ViewBindings.findChildViewById(rootView, id);
      if (vpInviteType == null) {
        break missingId;
      }

      // The root must be a RootFrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MDialogRoomChatPkBinding((RootFrameLayout) rootView, ivWaitHeadOther, ivWaitHeadSelf,
          tvWaitCancel, tvWaitTime, tvWaitTitle, vInvite, vInviteRefuse, vInviteTypeMenu,
          vRandomConnectHeadOtherBg, vRandomConnectHeadSelfBg, vWait, vWaitWave, vpInviteType);
    }
    // getResourceName turns the numeric ID left in id into its resource name, so the message
    // points to the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
