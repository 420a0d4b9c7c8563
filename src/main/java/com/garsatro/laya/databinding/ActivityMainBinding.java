/*
 * Binds the main activity layout: five included tab layouts, each wrapped in its own
 * ItemMainTabBinding, plus twelve directly typed views. The inflate overloads inflate the layout
 * and hand its root to bind, optionally adding it to a parent first. bind looks up each id in a
 * fixed order. It binds each tab as soon as that tab's view is found and builds the object only
 * after all seventeen lookups succeed. The first missing id goes to BindingErrors.fail. Because
 * the constructor is private, bind is the only source of instances.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  /**
   * Holds the nested ItemMainTabBinding built from the view found under R.id.F, not that view
   * itself; the other four tab fields work the same way with their own ids.
   */
  @NonNull
  public final ItemMainTabBinding inTab1;

  @NonNull
  public final ItemMainTabBinding inTab2;

  @NonNull
  public final ItemMainTabBinding inTab3;

  @NonNull
  public final ItemMainTabBinding inTab4;

  @NonNull
  public final ItemMainTabBinding inTab5;

  @NonNull
  public final ImageView ivMiniAnim;

  @NonNull
  public final ImageView ivMiniCover;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vMiniBg;

  /**
   * Kept as a ConstraintLayout type, so the view under R.id.ja must be a ConstraintLayout or a
   * subclass of it.
   */
  @NonNull
  public final ConstraintLayout vMiniBody;

  @NonNull
  public final ImageView vMiniClose;

  /**
   * Typed as ConstraintLayout's Group helper; the lookup in bind finds it by id like any other
   * child.
   */
  @NonNull
  public final Group vMiniGroup;

  @NonNull
  public final View vMiniTop;

  @NonNull
  public final View vMiniTouch;

  @NonNull
  public final View vTestEnter;

  /**
   * Typed as BaseVP, so the view under R.id.ae must be that class or a subclass.
   */
  @NonNull
  public final BaseVP vp;

  /**
   * Private; bind passes the five nested tab bindings first, then the twelve views in lookup
   * order, all non-null.
   */
  private ActivityMainBinding(@NonNull RootConstraintLayout rootView,
      @NonNull ItemMainTabBinding inTab1, @NonNull ItemMainTabBinding inTab2,
      @NonNull ItemMainTabBinding inTab3, @NonNull ItemMainTabBinding inTab4,
      @NonNull ItemMainTabBinding inTab5, @NonNull ImageView ivMiniAnim,
      @NonNull ImageView ivMiniCover, @NonNull View vBottom, @NonNull View vBottomShadow,
      @NonNull View vMiniBg, @NonNull ConstraintLayout vMiniBody, @NonNull ImageView vMiniClose,
      @NonNull Group vMiniGroup, @NonNull View vMiniTop, @NonNull View vMiniTouch,
      @NonNull View vTestEnter, @NonNull BaseVP vp) {
    this.rootView = rootView;
    this.inTab1 = inTab1;
    this.inTab2 = inTab2;
    this.inTab3 = inTab3;
    this.inTab4 = inTab4;
    this.inTab5 = inTab5;
    this.ivMiniAnim = ivMiniAnim;
    this.ivMiniCover = ivMiniCover;
    this.vBottom = vBottom;
    this.vBottomShadow = vBottomShadow;
    this.vMiniBg = vMiniBg;
    this.vMiniBody = vMiniBody;
    this.vMiniClose = vMiniClose;
    this.vMiniGroup = vMiniGroup;
    this.vMiniTop = vMiniTop;
    this.vMiniTouch = vMiniTouch;
    this.vTestEnter = vTestEnter;
    this.vp = vp;
  }

  /**
   * Narrows the ViewBinding return type to the RootConstraintLayout that bind cast.
   */
  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null exits this block with id left at the
    // failing view's id, so later ids are skipped and the message names that view.
    missingId: {
      id = R.id.F;
      View inTab1 = ViewBindings.findChildViewById(rootView, id);
      if (inTab1 == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so that binding's own checks finish
      // before any later id here is looked up.
      ItemMainTabBinding binding_inTab1 = ItemMainTabBinding.bind(inTab1);

      id = R.id.G;
      View inTab2 = ViewBindings.findChildViewById(rootView, id);
      if (inTab2 == null) {
        break missingId;
      }
      ItemMainTabBinding binding_inTab2 = ItemMainTabBinding.bind(inTab2);

      id = R.id.H;
      View inTab3 = ViewBindings.findChildViewById(rootView, id);
      if (inTab3 == null) {
        break missingId;
      }
      ItemMainTabBinding binding_inTab3 = ItemMainTabBinding.bind(inTab3);

      id = R.id.I;
      View inTab4 = ViewBindings.findChildViewById(rootView, id);
      if (inTab4 == null) {
        break missingId;
      }
      ItemMainTabBinding binding_inTab4 = ItemMainTabBinding.bind(inTab4);

      id = R.id.J;
      View inTab5 = ViewBindings.findChildViewById(rootView, id);
      if (inTab5 == null) {
        break missingId;
      }
      ItemMainTabBinding binding_inTab5 = ItemMainTabBinding.bind(inTab5);

      // After the five tabs, the lookups are plain typed views; for example, if every tab binds
      // but ivMiniAnim is absent, id is R.id.m1 at the break.
      id = R.id.m1;
      ImageView ivMiniAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniAnim == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView ivMiniCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniCover == null) {
        break missingId;
      }

      id = R.id.L7;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.M7;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.ia;
      View vMiniBg = ViewBindings.findChildViewById(rootView, id);
      if (vMiniBg == null) {
        break missingId;
      }

      id = R.id.ja;
      // The assignment casts the generic lookup result to ConstraintLayout, so a different view
      // class under this id throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout vMiniBody = ViewBindings.findChildViewById(rootView, id);
      if (vMiniBody == null) {
        break missingId;
      }

      id = R.id.ka;
      ImageView vMiniClose = ViewBindings.findChildViewById(rootView, id);
      if (vMiniClose == null) {
        break missingId;
      }

      id = R.id.la;
      // The Group helper is a View, so the same child lookup finds it.
      Group vMiniGroup = ViewBindings.findChildViewById(rootView, id);
      if (vMiniGroup == null) {
        break missingId;
      }

      id = R.id.ma;
      View vMiniTop = ViewBindings.findChildViewById(rootView, id);
      if (vMiniTop == null) {
        break missingId;
      }

      id = R.id.na;
      View vMiniTouch = ViewBindings.findChildViewById(rootView, id);
      if (vMiniTouch == null) {
        break missingId;
      }

      id = R.id.wd;
      View vTestEnter = ViewBindings.findChildViewById(rootView, id);
      if (vTestEnter == null) {
        break missingId;
      }

      id = R.id.ae;
      // The lookup result is cast to BaseVP by the assignment.
      BaseVP vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters: tab bindings first, then views in
      // lookup order, with a root of type RootConstraintLayout or the cast throws.
      return new ActivityMainBinding((RootConstraintLayout) rootView, binding_inTab1,
          binding_inTab2, binding_inTab3, binding_inTab4, binding_inTab5, ivMiniAnim, ivMiniCover,
          vBottom, vBottomShadow, vMiniBg, vMiniBody, vMiniClose, vMiniGroup, vMiniTop, vMiniTouch,
          vTestEnter, vp);
    }
    // Turns the id that failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
