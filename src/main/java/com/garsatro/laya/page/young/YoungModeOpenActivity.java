/*
 * Shows young-mode status text and sends the confirm button to the password page in both states.
 * refreshContent runs from initData and again on every onResume, so returning from the password
 * page after turning the mode on or off updates the text and button label. While YoungL reports
 * the mode as on, goBack is refused with a toast.
 */
package com.garsatro.laya.page.young;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityYoungModeOpenBinding;
import com.garsatro.laya.logic.YoungL;

/**
 * 开通青少年模式页面
 **/
public class YoungModeOpenActivity extends BaseActivity<ActivityYoungModeOpenBinding> {

    @Override
    public void goBack(boolean isCancel) {
        // Back is blocked only while the mode is on; once the password page turns it off, goBack
        // proceeds normally.
        if (YoungL.isYoungModeOn()) {
            ToastU.showResource(R.string.J5);
            return;
        }
        super.goBack(isCancel);
    }

    @Override
    public int getPageType() {
        return 8;
    }

    @Override
    public void initData() {
        refreshContent();
    }

    public final void refreshContent() {
        if (YoungL.isYoungModeOn()) {
            binding.tvContent.setText(R.string.N5);
            binding.vConfirm.setText(R.string.K5);
        } else {
            binding.tvContent.setText(R.string.M5);
            binding.vConfirm.setText(R.string.L5);
        }
    }

    @Override
    public void initView() {
        setTopBarTitle(R.string.I5);

        binding.vConfirm.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Both states open the same page; the password page itself decides between
                // checking a saved password and setting a new one.
                JumpPage.startPage(activity, YoungModePwdActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }
}
