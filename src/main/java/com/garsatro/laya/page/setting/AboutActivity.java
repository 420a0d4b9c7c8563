/*
 * Shows the settings About page with its title and version name. A burst of quick logo taps opens
 * a version-info dialog. A test switch is wired up only when UidL.isTempUidRange() holds. The two
 * fields carry tap state from one click of the logo listener to the next.
 */
package com.garsatro.laya.page.setting;

import android.view.View;

import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.TimeU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityAboutBinding;
import com.garsatro.test.TestL;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

  /**
   * Taps counted in the current burst; it restarts whenever taps come too far apart.
   */
  private int clickCount;
  /**
   * Time in milliseconds of the latest logo tap; it is zero until the first tap, so the first tap
   * never resets the count.
   */
  private long lastClickTime;

  @Override
  public void initData() {
  }

  @Override
  public void initView() {
    setTopBarTitle(R.string.c4);

    binding.tvVersion.setText(AppL.versionName);

    // Quick repeated taps on the logo show the version info dialog
    binding.vLogo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A gap of 150 ms or more ends the burst. Taps at 0, 100, 200, 300 and 400 ms reach five,
        // but a 150 ms pause drops the count back to 1.
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime >= 150) {
          clickCount = 0;
        }
        lastClickTime = System.currentTimeMillis();
        clickCount++;
        if (clickCount >= 5) {
          StringBuilder sb = new StringBuilder();
          sb.append("当前版本: ").append(AppL.versionName).append(" code ").append(AppL.versionCode);
          sb.append("\n发布时间: ").append(TimeU.formatDateTime(Long.parseLong("1791428563668")));
          sb.append("\n安装时间: ").append(TimeU.formatDateTime(AppL.lastUpdateTime));
          sb.append("\n渠道号: ").append(ChannelL.getChannel());
          // The dialog cannot be dismissed by back press or an outside touch.
          PromptL.showTitleMessage(activity, "版本信息", sb.toString()).setCancelable(false);
          // Disabling the logo stops later taps from opening the dialog again.
          binding.vLogo.setClickable(false);
        }
      }
    });

    if (UidL.isTempUidRange()) {
      TestL.bindUnlockSequence(binding.inTestSwitch.getRoot());
    }
  }
}
