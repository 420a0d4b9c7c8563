/*
 * Shows a two-button confirmation dialog. Confirm dismisses it and then calls
 * YoungL.openYoungModePage with the owning activity, while cancel only dismisses it.
 */
package com.garsatro.laya.page.young;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.laya.databinding.DialogYoungModeBinding;
import com.garsatro.laya.logic.YoungL;

/**
 * 青少年模式弹窗
 **/
public class YoungModeDialog extends BaseBindingDialog<DialogYoungModeBinding> {
    public YoungModeDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        binding.vConfirm.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The dialog is dismissed first, then the young-mode page is opened from the same
                // activity.
                dismiss();
                YoungL.openYoungModePage(activity);
            }
        });

        binding.vCancel.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                dismiss();
            }
        });
    }

}
