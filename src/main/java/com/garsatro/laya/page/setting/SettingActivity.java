/*
 * Settings hub page that loads nothing on start. Most rows open another page: account security,
 * message settings, block list, two full-screen h5 pages, youth mode and About. Two rows act in
 * place behind a confirm prompt. Logout calls LoginL.logout, and cache clearing removes the cache
 * and reports the size that remains.
 */
package com.garsatro.laya.page.setting;

import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.CleanCacheL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivitySettingBinding;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.logic.YoungL;
import com.garsatro.laya.page.relation.BlockListActivity;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    setTopBarTitle(R.string.q4);

    binding.vSecurity.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        JumpPage.startPage(activity, AccountSecurityActivity.class);
      }
    });

    binding.vSettingMsg.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        JumpPage.startPage(activity, SettingMsgActivity.class);
      }
    });

    binding.vBlockList.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        JumpPage.startPage(activity, BlockListActivity.class);
      }
    });

    binding.vPrivacyPolicy.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        // Both h5 paths are relative and go to JumpWeb as they are.
        JumpWeb.openFullScreenUrl("h5/privacy_rights/index.html");
      }
    });

    binding.vUserProtocol.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        JumpWeb.openFullScreenUrl("h5/user_rights/index.html");
      }
    });

    binding.vYoung.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        YoungL.openYoungModePage(activity);
      }
    });

    binding.vCache.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        clearCache();
      }
    });

    binding.vAbout.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        JumpPage.startPage(activity, AboutActivity.class);
      }
    });

    binding.vLogout.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        // Logout runs only after the user confirms this prompt; cancelling does nothing.
        PromptL.create(activity)
            .setTitle(
                R.string.n4)
            .setContent(
                R.string.o4)
            .setOnConfirmListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                LoginL.logout(null, null);
              }
            }).show();
      }
    });
  }

  /**
   * Asks for confirmation first; only the confirm button starts the clearing request.
   */
  private void clearCache() {
    PromptL.create(activity)
        .setTitle(
            R.string.k4)
        .setContent(
            R.string.l4)
        .setOnConfirmListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            new ReqHDialog(activity) {

              @Override
              public Object loadData() {
                // It clears first and measures afterwards, so the returned size is what remains
                // after clearing.
                CleanCacheL.clearCache();
                return CleanCacheL.getCacheSize();
              }

              @Override
              public void loadOK(Object o) {
                // The toast reuses the prompt title R.string.k4, followed by whatever
                // CleanCacheL.getCacheSize returned.
                ToastU.showShort(S.getStringById(R.string.k4) + " " + o);
              }
            };
          }
        }).show();
  }
}
