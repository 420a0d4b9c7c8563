/*
 * Binds a query form from R.layout.e: four EditText inputs, a count label, a query button view and
 * an XRecyclerView, all under a plain LinearLayout root. inflate creates the hierarchy and hands
 * the root to bind. bind walks the seven ids in a fixed order and stops at the first one not found
 * among the root's children. The holder is built only when all seven resolve; otherwise the
 * missing view's resource name is reported through BindingErrors.fail.
 */
package com.garsatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.R;
import com.garsatro.common.view.recyclerview.XRecyclerView;

import unnamed.BindingErrors;

public final class ActivityQueryUserLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCt;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etUid;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView vQuery;

  @NonNull
  public final XRecyclerView xrv;

  private ActivityQueryUserLogBinding(@NonNull LinearLayout rootView, @NonNull EditText etCt,
      @NonNull EditText etDate, @NonNull EditText etKey, @NonNull EditText etUid,
      @NonNull TextView tvCount, @NonNull TextView vQuery, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.etCt = etCt;
    this.etDate = etDate;
    this.etKey = etKey;
    this.etUid = etUid;
    this.tvCount = tvCount;
    this.vQuery = vQuery;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryUserLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryUserLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the root is added manually,
    // so a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryUserLogBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure message names the id that broke out. For example,
    // if etCt and etDate exist but etKey does not, id is R.id.h when control leaves the block, and
    // the four later lookups never run.
    int id;
    missingId: {
      id = R.id.f;
      EditText etCt = ViewBindings.findChildViewById(rootView, id);
      if (etCt == null) {
        break missingId;
      }

      id = R.id.g;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.h;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.i;
      EditText etUid = ViewBindings.findChildViewById(rootView, id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.G;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.s0;
      TextView vQuery = ViewBindings.findChildViewById(rootView, id);
      if (vQuery == null) {
        break missingId;
      }

      id = R.id.I0;
      // The generic result is cast to XRecyclerView at this assignment, so a view with this id but
      // another class throws ClassCastException.
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // Casting to LinearLayout accepts any LinearLayout subclass as the root; any other root type
      // throws ClassCastException.
      return new ActivityQueryUserLogBinding((LinearLayout) rootView, etCt, etDate, etKey, etUid,
          tvCount, vQuery, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
