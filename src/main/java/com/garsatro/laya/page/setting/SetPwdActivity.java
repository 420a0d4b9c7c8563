/*
 * Lets the user set or change the account password. On start the page requests account info; if
 * the account reports isBound, the old-password field and its toggle are shown. That visibility
 * then decides whether the submit button needs the old password and whether submitPassword checks
 * and sends it. Each field gets a show/hide toggle and a watcher that recomputes the submit state.
 * Submitting validates locally, posts the encoded passwords with the stored refresh token, and
 * closes the page on success.
 */
package com.garsatro.laya.page.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.InputU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivitySetPwdBinding;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.LoginL;

public class SetPwdActivity extends BaseLoadActivity<ActivitySetPwdBinding> {

  @Override
  public void initData() {
    // This page has no list; setup only starts the page's load.
    loadPageData();
  }

  /**
   * Pairs a field with its eye toggle. Any text change re-evaluates the submit button, and the
   * toggle's selected state picks plain or masked text.
   */
  private void setupPasswordToggle(EditText editText, View toggleView) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitEnabled();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    toggleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleView.setSelected(!toggleView.isSelected());
        if (toggleView.isSelected()) {
          editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back after the last character once the display mode has switched.
        editText.setSelection(editText.length());
      }
    });
  }

  /**
   * Checks run in order and stop at the first failure with a toast. The old password must be
   * present, but only while its field is shown. Both new fields must be filled, they must be
   * equal, and the new password needs at least six characters.
   */
  private void submitPassword() {
    InputU.hideKeyboard(activity);
    final String oldPwd = this.binding.etPwd.getText().toString();
    if (this.binding.etPwd.getVisibility() == View.VISIBLE) {
      if (S.isEmpty(oldPwd)) {
        ToastU.showResource(R.string.j4);
        return;
      }
    }
    final String newPwd = this.binding.etNewPwd.getText().toString();
    final String confirmPwd = this.binding.etNew2Pwd.getText().toString();

    if (S.isEmpty(newPwd) || S.isEmpty(confirmPwd)) {
      ToastU.showResource(R.string.g4);
      return;
    }

    if (!newPwd.equals(confirmPwd)) {
      ToastU.showResource(R.string.i4);
      return;
    }
    final int minLength = 6;
    if (newPwd.length() < minLength) {
      String message = S.getStringById(R.string.h4);
      // Any "6" in the resource text is replaced with minLength, so the toast follows the
      // constant.
      message = message.replace("6", String.valueOf(minLength));
      ToastU.showShort(message);
      return;
    }

    new ReqHDialog(activity) {

      @Override
      public Object loadData() {
        // The refresh token from DBKeyValue goes with every update request.
        HR hr = HL.newRequest("api/oauth/account/update").putObject("token", DBKeyValue.getRefreshToken());
        if (binding.etPwd.getVisibility() == View.VISIBLE) {
          // Each password is MD5-encoded first and then passed through LoginL.encryptPassword. The
          // old one is sent only while its field is shown, the same rule the validation used.
          hr.putObject("passwordOld", LoginL.encryptPassword(MD5.encode(oldPwd), true));
        }
        hr.putObject("password", LoginL.encryptPassword(MD5.encode(newPwd), true));
        return hr.executeModel();
      }

      @Override
      public void loadOK(Object o) {
        ToastU.showResource(R.string.y4);
        // The page closes only after the request succeeds; on failure the user stays with the
        // fields intact.
        SetPwdActivity.this.finish();
      }
    };
  }

  @Override
  public BaseList createList() {
    // This page has no list, so it returns null.
    return null;
  }

  @Override
  public Object requestData() {
    return HL.newRequest("api/oauth/account/info").executeModel();
  }

  @Override
  public void onDataReady(Object data) {
    BaseModel m = (BaseModel) data;
    // Unless isBound is true, the old-password field keeps its layout visibility and
    // submitPassword skips it.
    if (m.data().optBoolean("isBound")) {
      binding.etPwd.setVisibility(View.VISIBLE);
      binding.vPwdShow.setVisibility(View.VISIBLE);
    }
  }

  private void updateSubmitEnabled() {
    // A hidden old-password field counts as filled, so only the two new fields decide. For
    // example, with the old field hidden, new "abc" and confirm "" leave submit disabled.
    boolean hasOldPwd = binding.etPwd.getVisibility() != View.VISIBLE || binding.etPwd.length() > 0;
    boolean hasNewPwd = binding.etNewPwd.length() > 0;
    boolean hasConfirmPwd = binding.etNew2Pwd.length() > 0;
    binding.vSubmit.setEnabled(hasOldPwd && hasNewPwd && hasConfirmPwd);
  }

  @Override
  public void initView() {
    setTopBarTitle(R.string.m4);
    setupPasswordToggle(binding.etPwd, binding.vPwdShow);
    setupPasswordToggle(binding.etNewPwd, binding.vNewPwdShow);
    setupPasswordToggle(binding.etNew2Pwd, binding.vNew2PwdShow);

    binding.vSubmit.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        submitPassword();
      }
    });
  }
}
