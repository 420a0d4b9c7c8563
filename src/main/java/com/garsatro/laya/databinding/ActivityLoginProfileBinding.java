/*
 * Gives typed references to the ten required views of the login profile layout: an edit field,
 * images, text views, two LinearLayout rows and one plain View. The inflate overloads inflate the
 * layout, optionally add it to a parent and pass the root to bind. bind resolves the ids one by
 * one in declaration order and constructs the object only once all ten are found. On the first
 * failed lookup it skips the rest and reports that id through BindingErrors.fail. The private
 * constructor keeps bind as the only way to get an instance.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.root.RootConstraintLayout;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class ActivityLoginProfileBinding implements ViewBinding {
  @NonNull
  private final RootConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGenderFemale;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final ImageView vCamera;

  /**
   * Declared only as View, so any view class under R.id.a8 satisfies bind, and callers get plain
   * View methods unless they cast.
   */
  @NonNull
  public final View vConfirm;

  @NonNull
  public final LinearLayout vGenderFemale;

  @NonNull
  public final LinearLayout vGenderMale;

  @NonNull
  public final ImageView vTop;

  /**
   * Private, so every instance comes from bind, with all ten views already checked for null.
   */
  private ActivityLoginProfileBinding(@NonNull RootConstraintLayout rootView,
      @NonNull EditText etName, @NonNull ImageView ivHead, @NonNull TextView tvBirthday,
      @NonNull TextView tvGenderFemale, @NonNull TextView tvGenderTitle,
      @NonNull ImageView vCamera, @NonNull View vConfirm, @NonNull LinearLayout vGenderFemale,
      @NonNull LinearLayout vGenderMale, @NonNull ImageView vTop) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivHead = ivHead;
    this.tvBirthday = tvBirthday;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderTitle = tvGenderTitle;
    this.vCamera = vCamera;
    this.vConfirm = vConfirm;
    this.vGenderFemale = vGenderFemale;
    this.vGenderMale = vGenderMale;
    this.vTop = vTop;
  }

  /**
   * Returns the root with its concrete RootConstraintLayout type, matching the cast in bind.
   */
  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create layout params; attaching waits for the explicit
    // addView, which runs only when attachToParent is set.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginProfileBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order and the first null breaks out with id still set to that
    // view's id; for example, if everything through tvGenderFemale resolves but tvGenderTitle does
    // not, id is R.id.N4 and the remaining five are never looked up.
    missingId: {
      id = R.id.q;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.e4;
      // findChildViewById is generic, and the assignment casts its result to the declared type, so
      // a view of the wrong class under an id fails with ClassCastException, not through the
      // missing-id path.
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.M4;
      TextView tvGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderFemale == null) {
        break missingId;
      }

      id = R.id.N4;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.O7;
      ImageView vCamera = ViewBindings.findChildViewById(rootView, id);
      if (vCamera == null) {
        break missingId;
      }

      // Typed as View to match the field, so this lookup accepts whatever view class the layout
      // uses for R.id.a8.
      id = R.id.a8;
      View vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.I8;
      LinearLayout vGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (vGenderFemale == null) {
        break missingId;
      }

      id = R.id.J8;
      LinearLayout vGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (vGenderMale == null) {
        break missingId;
      }

      // The same vTop id is required by both other login bindings.
      id = R.id.Ad;
      ImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order, and
      // the root must be a RootConstraintLayout or the cast throws.
      return new ActivityLoginProfileBinding((RootConstraintLayout) rootView, etName, ivHead,
          tvBirthday, tvGenderFemale, tvGenderTitle, vCamera, vConfirm, vGenderFemale, vGenderMale,
          vTop);
    }
    // Names the missing view by the resource name of the id left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
