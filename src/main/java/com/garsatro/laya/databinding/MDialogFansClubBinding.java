/*
 * Wraps one inflated dialog layout so its child views can be used as typed fields instead of
 * repeated findViewById calls. The inflate overloads create the view tree and hand its root to
 * bind. bind resolves every required child in a fixed order and stops at the first id it cannot
 * find. The only other way to get an instance is the private constructor, which bind calls once
 * every lookup has succeeded. Four of the fields are bindings for included layouts rather than
 * plain views, and each is built by that class's own bind after its container has been found.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootFrameLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MDialogFansClubBinding implements ViewBinding {
  /**
   * Private and typed as RootFrameLayout; bind casts the inflated root to this type, so the
   * layout's top-level view must be a RootFrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final RootFrameLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFansClubLevel;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final TextView tvClubNameTag;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLevelNeed;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMemberCountTag;

  @NonNull
  public final TextView tvPrivilegeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vBody;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ConstraintLayout vJoined;

  @NonNull
  public final ConstraintLayout vMember;

  @NonNull
  public final ConstraintLayout vPrivilege;

  /**
   * Holds a nested binding rather than a view: bind finds the included container by id and passes
   * it to that class's bind, so views inside the included layout are reached through this object's
   * own fields.
   */
  @NonNull
  public final MItemDialogFansClubPrivilegeBadgeBinding vPrivilegeBadge;

  @NonNull
  public final MItemDialogFansClubPrivilegeBubbleBinding vPrivilegeBubble;

  @NonNull
  public final MItemDialogFansClubPrivilegeGiftBinding vPrivilegeGift;

  @NonNull
  public final MItemDialogFansClubPrivilegePackBinding vPrivilegePack;

  @NonNull
  public final LinearLayout vRank;

  @NonNull
  public final ConstraintLayout vUnjoined;

  @NonNull
  public final LinearLayout vUpgrade;

  /**
   * Private, so instances come only from bind, and bind passes each argument only after its lookup
   * returned non-null; because the fields are final, every public field stays non-null for the
   * life of the binding.
   */
  private MDialogFansClubBinding(@NonNull RootFrameLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFansClubLevel, @NonNull ImageView ivHelp,
      @NonNull ProgressBar pbLevel, @NonNull RecyclerView rvMember, @NonNull RecyclerView rvTask,
      @NonNull TextView tvClubName, @NonNull TextView tvClubNameTag, @NonNull TextView tvJoin,
      @NonNull TextView tvLevelNeed, @NonNull TextView tvMemberCount,
      @NonNull TextView tvMemberCountTag, @NonNull TextView tvPrivilegeTitle,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vBody, @NonNull View vDivider,
      @NonNull ConstraintLayout vJoined, @NonNull ConstraintLayout vMember,
      @NonNull ConstraintLayout vPrivilege,
      @NonNull MItemDialogFansClubPrivilegeBadgeBinding vPrivilegeBadge,
      @NonNull MItemDialogFansClubPrivilegeBubbleBinding vPrivilegeBubble,
      @NonNull MItemDialogFansClubPrivilegeGiftBinding vPrivilegeGift,
      @NonNull MItemDialogFansClubPrivilegePackBinding vPrivilegePack, @NonNull LinearLayout vRank,
      @NonNull ConstraintLayout vUnjoined, @NonNull LinearLayout vUpgrade) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivFansClubLevel = ivFansClubLevel;
    this.ivHelp = ivHelp;
    this.pbLevel = pbLevel;
    this.rvMember = rvMember;
    this.rvTask = rvTask;
    this.tvClubName = tvClubName;
    this.tvClubNameTag = tvClubNameTag;
    this.tvJoin = tvJoin;
    this.tvLevelNeed = tvLevelNeed;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberCountTag = tvMemberCountTag;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
    this.tvTitle = tvTitle;
    this.vBody = vBody;
    this.vDivider = vDivider;
    this.vJoined = vJoined;
    this.vMember = vMember;
    this.vPrivilege = vPrivilege;
    this.vPrivilegeBadge = vPrivilegeBadge;
    this.vPrivilegeBubble = vPrivilegeBubble;
    this.vPrivilegeGift = vPrivilegeGift;
    this.vPrivilegePack = vPrivilegePack;
    this.vRank = vRank;
    this.vUnjoined = vUnjoined;
    this.vUpgrade = vUpgrade;
  }

  /**
   * Narrows the ViewBinding return type to RootFrameLayout, so callers can use that class's
   * members without casting.
   */
  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the layout
   * attributes on the root element are not applied until the view is added somewhere.
   */
  @NonNull
  public static MDialogFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; parent only supplies layout params. Attaching is done by hand below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.t0, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogFansClubBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported by its id.
    int id;
    // The labeled block avoids deep nesting: id is assigned before each lookup, so at any break it
    // still holds the id that failed. Example: if the views for ivEdit and ivFansClubLevel are
    // found but ivHelp's is not, the block exits with id equal to R.id.P0 and the message names
    // that resource.
    missingId: {
      id = R.id.v0;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when no view has the id; the result is cast to the declared type.
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.x0;
      ImageView ivFansClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivFansClubLevel == null) {
        break missingId;
      }

      id = R.id.P0;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.E2;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.s3;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.v3;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView tvClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvClubName == null) {
        break missingId;
      }

      id = R.id.g4;
      TextView tvClubNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvClubNameTag == null) {
        break missingId;
      }

      id = R.id.k5;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.n5;
      TextView tvLevelNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNeed == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView tvMemberCountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCountTag == null) {
        break missingId;
      }

      id = R.id.Z5;
      TextView tvPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTitle == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.K7;
      ConstraintLayout vBody = ViewBindings.findChildViewById(rootView, id);
      if (vBody == null) {
        break missingId;
      }

      id = R.id.r8;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.q9;
      ConstraintLayout vJoined = ViewBindings.findChildViewById(rootView, id);
      if (vJoined == null) {
        break missingId;
      }

      id = R.id.S9;
      ConstraintLayout vMember = ViewBindings.findChildViewById(rootView, id);
      if (vMember == null) {
        break missingId;
      }

      id = R.id.zb;
      ConstraintLayout vPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (vPrivilege == null) {
        break missingId;
      }

      id = R.id.Ab;
      // The included layout's container is fetched as a plain View, and the nested binding is
      // created only once it is known to exist.
      View vPrivilegeBadge = ViewBindings.findChildViewById(rootView, id);
      if (vPrivilegeBadge == null) {
        break missingId;
      }
      MItemDialogFansClubPrivilegeBadgeBinding binding_vPrivilegeBadge = MItemDialogFansClubPrivilegeBadgeBinding.bind(vPrivilegeBadge);

      id = R.id.Bb;
      View vPrivilegeBubble = ViewBindings.findChildViewById(rootView, id);
      if (vPrivilegeBubble == null) {
        break missingId;
      }
      MItemDialogFansClubPrivilegeBubbleBinding binding_vPrivilegeBubble = MItemDialogFansClubPrivilegeBubbleBinding.bind(vPrivilegeBubble);

      id = R.id.Cb;
      View vPrivilegeGift = ViewBindings.findChildViewById(rootView, id);
      if (vPrivilegeGift == null) {
        break missingId;
      }
      MItemDialogFansClubPrivilegeGiftBinding binding_vPrivilegeGift = MItemDialogFansClubPrivilegeGiftBinding.bind(vPrivilegeGift);

      id = R.id.Db;
      View vPrivilegePack = ViewBindings.findChildViewById(rootView, id);
      if (vPrivilegePack == null) {
        break missingId;
      }
      MItemDialogFansClubPrivilegePackBinding binding_vPrivilegePack = MItemDialogFansClubPrivilegePackBinding.bind(vPrivilegePack);

      id = R.id.Rb;
      LinearLayout vRank = ViewBindings.findChildViewById(rootView, id);
      if (vRank == null) {
        break missingId;
      }

      id = R.id.Ed;
      ConstraintLayout vUnjoined = ViewBindings.findChildViewById(rootView, id);
      if (vUnjoined == null) {
        break missingId;
      }

      id = R.id.Hd;
      LinearLayout vUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (vUpgrade == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the arguments follow the constructor's
      // parameter order, not the lookup order, for the four nested bindings.
      return new MDialogFansClubBinding((RootFrameLayout) rootView, ivEdit, ivFansClubLevel, ivHelp,
          pbLevel, rvMember, rvTask, tvClubName, tvClubNameTag, tvJoin, tvLevelNeed, tvMemberCount,
          tvMemberCountTag, tvPrivilegeTitle, tvTitle, vBody, vDivider, vJoined, vMember, vPrivilege,
          binding_vPrivilegeBadge, binding_vPrivilegeBubble, binding_vPrivilegeGift,
          binding_vPrivilegePack, vRank, vUnjoined, vUpgrade);
    }
    // getResourceName turns the integer id into its package-qualified resource name for the
    // message; the id comes from R, so it names an existing resource.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Java requires a return on this path; it is reached only if BindingErrors.fail returns
    // normally.
    return null;
  }
}
