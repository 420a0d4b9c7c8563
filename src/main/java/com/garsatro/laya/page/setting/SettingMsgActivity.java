/*
 * Message settings page with one live-push switch. On start it loads the user's privacy settings
 * and shows livePush as the switch's selected state. Tapping the row requests the opposite value,
 * and the switch changes only after that request succeeds.
 */
package com.garsatro.laya.page.setting;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivitySettingMsgBinding;
import com.garsatro.laya.model.UserSettingPrivacyModel;

public class SettingMsgActivity extends BaseLoadActivity<ActivitySettingMsgBinding> {

  @Override
  public void initData() {
    // This page has no list; setup only starts the page's load.
    loadPageData();
  }

  @Override
  public void initView() {
    setTopBarTitle(R.string.p4);

    binding.vLivePush.setOnClickListener(new LimitClickListener() {
      @Override
      public void onLimitedClick(View v) {
        // Sends the negation of the switch's current state; the switch itself is not flipped here.
        updateLivePush(!binding.vLivePushSwitch.isSelected());
      }
    });
  }

  @Override
  public BaseList createList() {
    return null;
  }

  @Override
  public void onDataReady(Object data) {
    UserSettingPrivacyModel model = (UserSettingPrivacyModel) data;
    // The selected state means live push is on.
    binding.vLivePushSwitch.setSelected(model.livePush);
  }

  @Override
  public Object requestData() {
    // The result is the model that onDataReady casts and reads.
    return HL.newRequest("api/user/setting/privacy").executeAs(new UserSettingPrivacyModel());
  }

  private void updateLivePush(final boolean open) {
    new ReqHDialog(activity) {

      @Override
      public Object loadData() {
        return HL.newRequest("api/user/setting/live-push-update").putBoolean("livePush", open).executeModel();
      }

      @Override
      public void loadOK(Object o) {
        // Updating the switch only in loadOK keeps it in step with the server: a failed request
        // leaves it unchanged.
        binding.vLivePushSwitch.setSelected(open);
      }
    };
  }
}
