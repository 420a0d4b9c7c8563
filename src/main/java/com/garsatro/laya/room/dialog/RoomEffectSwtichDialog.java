package com.garsatro.laya.room.dialog;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.laya.databinding.MDialogRoomEffectSwitchBinding;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;

/**
 * 设置界面
 */
public class RoomEffectSwtichDialog extends RoomBaseDialog<MDialogRoomEffectSwitchBinding> {
    public RoomEffectSwtichDialog(RoomModelView model) {
        super(model);
        setMatchParentDefault();
    }

    @Override
    public void initView() {

        // Selected means the effect is on, so each switch starts as the negation of its ban flag.
        binding.vSendGiftSwitch.setSelected(!modelView.effectPresenter.giftNoticeBanned);
        binding.vSendGiftSwitch.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Flip the view first, then store the negation of its new state as the ban flag, so
                // the view and the config never disagree.
                binding.vSendGiftSwitch.setSelected(!binding.vSendGiftSwitch.isSelected());
                modelView.effectPresenter.setGiftNoticeBanned(!binding.vSendGiftSwitch.isSelected());
            }
        });

        binding.vBigGiftSwitch.setSelected(!modelView.effectPresenter.bigEffectBanned);
        binding.vBigGiftSwitch.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                binding.vBigGiftSwitch.setSelected(!binding.vBigGiftSwitch.isSelected());
                modelView.effectPresenter.setBigEffectBanned(!binding.vBigGiftSwitch.isSelected());
            }
        });

        binding.vEnterEffectSwitch.setSelected(!modelView.effectPresenter.enterEffectBanned);
        binding.vEnterEffectSwitch.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                binding.vEnterEffectSwitch.setSelected(!binding.vEnterEffectSwitch.isSelected());
                modelView.effectPresenter.setEnterEffectBanned(!binding.vEnterEffectSwitch.isSelected());
            }
        });

    }
}
