/*
 * Shows the end-of-room summary as a full-screen, transparent dialog that cannot be cancelled.
 * initView picks one of two views. Owners, or viewers where isSelf holds, get statistics, a tip,
 * level progress and a details link; other viewers get only the host avatar and an OK button.
 * Every read of overModel is null-guarded, so a missing model leaves the statistics at their
 * layout values and hides the tip and the level block. Dismissing the dialog also finishes the
 * hosting room activity, through notifyDismiss.
 */
package com.garsatro.laya.room.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.util.TextU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomOverBinding;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomOverModel;

public class RoomOverDialog extends RoomBaseDialog<MDialogRoomOverBinding> {
    public final RoomOverModel overModel;

    public RoomOverDialog(RoomModelView modelView, RoomOverModel overModel) {
        super(modelView);
        this.overModel = overModel;
        setFullScreenTransparent();
        // Cancelling is switched off, so the screen is left only through an explicit dismiss,
        // which then closes the room activity.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setDefaultCloseButton();
        if (modelView.isOwner || modelView.isSelf) {
            showOwnerView();
        } else {
            showAudienceView();
        }
    }

    @Override
    public void notifyShow() {
        StatusL.setStatusBarColor(roomActivity, Color.BLACK);
    }

    @Override
    public void notifyDismiss() {
        super.notifyDismiss();
        // This runs after the base dismissal, so closing the summary always ends the room screen
        // as well.
        roomActivity.slideOutAndFinish();
    }

    public final void showOwnerView() {
        binding.vOwner.setVisibility(View.VISIBLE);
        binding.vAudience.setVisibility(View.GONE);
        ImageU.loadPlaceholder(binding.ivHead, modelView.roomModel != null ? modelView.roomModel.ownerHead : null);
        // A null model passes null into bindTip, which takes the empty branch and hides the tip.
        bindTip(overModel != null ? overModel.displayTip() : null);
        if (overModel != null) {
            binding.tvDuration.setText(overModel.displayDuration());
            // Each counter shows "0" when the model's string is empty, so no cell is left blank.
            binding.tvFlow.setText(valueOrZero(overModel.sumGiftGold));
            binding.tvHeat.setText(valueOrZero(overModel.maxOnline));
            binding.tvShare.setText(valueOrZero(overModel.countShare));
            binding.tvAudience.setText(valueOrZero(overModel.countAudience));
            binding.tvFollow.setText(valueOrZero(overModel.countFansNew));
            binding.tvInteract.setText(valueOrZero(overModel.countInteract));
            binding.tvPay.setText(valueOrZero(overModel.countGiftSender));
        }
        binding.tvDataDetail.setOnClickListener(new LimitClickListener() {
            @Override
            public void click(View v) {
                if (overModel != null) {
                    JumpWeb.openUrl(overModel.detailUrl);
                }
            }
        });
        bindLevel();
    }

    public final void showAudienceView() {
        binding.vOwner.setVisibility(View.GONE);
        binding.vAudience.setVisibility(View.VISIBLE);
        ImageU.loadPlaceholder(binding.ivAudienceHead, modelView.roomModel != null ? modelView.roomModel.ownerHead : null);
        binding.tvOk.setOnClickListener(new LimitClickListener() {
            @Override
            public void click(View v) {
                dismiss();
            }
        });
    }

    public final void bindTip(String tip) {
        if (S.isEmpty(tip)) {
            binding.tvTip.setVisibility(View.GONE);
            return;
        }
        binding.tvTip.setText(TextU.applyHighlight(tip, ColorL.secondaryColor, 0, "#"));
        binding.tvTip.setVisibility(View.VISIBLE);
    }

    public final void bindLevel() {
        // The level block is hidden when there is no model or hasLevelProgress is false. The rest
        // of the method relies on this early return to treat overModel as non-null.
        if (overModel == null || !overModel.hasLevelProgress()) {
            binding.vLevel.setVisibility(View.GONE);
            return;
        }
        binding.tvLevelTip.setText(roomActivity.getString(R.string.S2, String.valueOf(overModel.exp)));
        // Negative values are clamped to 0. For example, currentMaxExp -5 gives max 0, and
        // currentExp -3 gives progress 0.
        int max = Math.max(overModel.currentMaxExp, 0);
        int progress = Math.max(overModel.currentExp, 0);
        if (max > 0) {
            binding.pbLevel.setMax(max);
            binding.pbLevel.setProgress(Math.min(progress, max));
        } else {
            binding.pbLevel.setMax(1);
            binding.pbLevel.setProgress(0);
        }
        // The text uses progress clamped only from below. For example, currentExp 150 with
        // currentMaxExp 100 fills the bar, but the text still receives 150 and 100.
        binding.tvLevelProgress.setText(roomActivity.getString(R.string.R2, String.valueOf(progress), String.valueOf(max)));
        // The level icon is loaded only when present; otherwise ivLevel keeps its layout content.
        if (S.isNotEmpty(overModel.anchorLevelIcon)) {
            ImageU.loadWithScaleType(binding.ivLevel, overModel.anchorLevelIcon, ImageView.ScaleType.FIT_START);
        }
        binding.vLevel.setVisibility(View.VISIBLE);
    }

    /**
     * Empty statistic strings become "0"; any other value is returned unchanged.
     */
    public final String valueOrZero(String value) {
        if (S.isEmpty(value)) {
            return "0";
        }
        return value;
    }
}
