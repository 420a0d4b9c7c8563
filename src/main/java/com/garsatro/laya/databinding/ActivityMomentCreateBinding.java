/*
 * Gives typed references to the six required views of the moment-creation layout, whose root is a
 * RootLinearLayout rather than the constraint root used by the login bindings. The inflate
 * overloads inflate the layout, optionally attach it, and pass the root to bind. bind checks each
 * id in turn and builds the object only when all six are present. Otherwise it reports the first
 * missing one through BindingErrors.fail.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.et.SellectionEditText;
import com.garsatro.common.view.root.RootLinearLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityMomentCreateBinding implements ViewBinding {
  /**
   * Holds the root as RootLinearLayout, so bind depends on the layout's root being that class.
   */
  @NonNull
  private final RootLinearLayout rootView;

  /**
   * Typed as the custom SellectionEditText, so the view under R.id.n must be that class or a
   * subclass, or the lookup cast in bind throws.
   */
  @NonNull
  public final SellectionEditText etContent;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final RelativeLayout vAlbum;

  @NonNull
  public final ImageView vAt;

  @NonNull
  public final ImageView vBack;

  @NonNull
  public final TextView vPost;

  /**
   * Private, so instances only come from bind with every view already found.
   */
  private ActivityMomentCreateBinding(@NonNull RootLinearLayout rootView,
      @NonNull SellectionEditText etContent, @NonNull ScrollView svBody,
      @NonNull RelativeLayout vAlbum, @NonNull ImageView vAt, @NonNull ImageView vBack,
      @NonNull TextView vPost) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.svBody = svBody;
    this.vAlbum = vAlbum;
    this.vAt = vAt;
    this.vBack = vBack;
    this.vPost = vPost;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the explicit addView below attaches the root when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentCreateBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits here with id holding that view's id; for example, if etContent
    // is found but svBody is not, id is R.id.Q3 and the last four ids are never looked up.
    missingId: {
      id = R.id.n;
      SellectionEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.Q3;
      ScrollView svBody = ViewBindings.findChildViewById(rootView, id);
      if (svBody == null) {
        break missingId;
      }

      id = R.id.k7;
      RelativeLayout vAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum == null) {
        break missingId;
      }

      id = R.id.p7;
      ImageView vAt = ViewBindings.findChildViewById(rootView, id);
      if (vAt == null) {
        break missingId;
      }

      id = R.id.t7;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vb;
      TextView vPost = ViewBindings.findChildViewById(rootView, id);
      if (vPost == null) {
        break missingId;
      }

      // Casting to RootLinearLayout means a root of any other class throws ClassCastException
      // instead of reaching the missing-id path.
      return new ActivityMomentCreateBinding((RootLinearLayout) rootView, etContent, svBody,
          vAlbum, vAt, vBack, vPost);
    }
    // Reports the missing view by the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
