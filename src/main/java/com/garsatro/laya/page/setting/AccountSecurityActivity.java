/*
 * Account security page with two entries and no data load. One entry opens the password page. The
 * other opens a full-screen web page for account closing at a relative h5 path.
 */
package com.garsatro.laya.page.setting;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityAccountSecurityBinding;

public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding> {

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    setTopBarTitle(R.string.e4);

    binding.vPwd.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        // The password page itself decides whether the old password is asked for, so nothing is
        // passed along here.
        JumpPage.startPage(activity, SetPwdActivity.class);
      }
    });

    binding.vDelete.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        JumpWeb.openFullScreenUrl("h5/account_close/index.html");
      }
    });
  }
}
