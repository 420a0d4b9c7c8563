/*
 * Shows a full-screen, non-cancelable chat PK result: a result image picked from the self user's
 * draw and win flags, each user's avatar, name, score and badge, up to three helper seats per
 * side, and a countdown that closes the dialog. The constructor stores both users, initView binds
 * them, and updateUsers swaps in new models and rebinds without touching the countdown. notifyShow
 * resets the countdown to 3; tickCountdown, called repeatedly from outside, lowers it at most once
 * per second and dismisses once it is already zero. Tapping the countdown text dismisses
 * immediately.
 */
package com.garsatro.laya.room.dialog.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.util.FormatU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomChatPkResultBinding;
import com.garsatro.laya.databinding.MItemRoomPkHelperSeatBinding;
import com.garsatro.laya.databinding.MViewRoomPkResultUserOtherBinding;
import com.garsatro.laya.databinding.MViewRoomPkResultUserSelfBinding;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomChatPkHelperModel;
import com.garsatro.laya.room.model.RoomChatPkUserModel;

import java.util.List;

public class RoomChatPkResultDialog extends RoomBaseDialog<MDialogRoomChatPkResultBinding> {
    /**
     * Seconds shown in the countdown text; starts at 3 and is reset to 3 by notifyShow.
     */
    public int countdown = 3;
    /**
     * Time in milliseconds of the last accepted tick; ticks less than 1000 ms after it are
     * ignored.
     */
    public long startTime;
    public RoomChatPkUserModel selfUser;
    public RoomChatPkUserModel otherUser;


    @Override
    public void initView() {
        // 倒计时点击关闭弹窗
        binding.tvCountdown.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                dismiss();
            }
        });
        // 加载结果图片
        setResultImage();
        // 绑定用户信息
        bindSelfUser(binding.vUserSelf, selfUser);
        bindOtherUser(binding.vUserOther, otherUser);
        // 绑定助战席位
        bindUsers(selfUser, otherUser);
        // 初始化倒计时
        updateCountdownText();
    }

    /**
     * setCancelable(false) means the only dismiss calls in this class are the countdown tap and
     * tickCountdown reaching zero.
     */
    public RoomChatPkResultDialog(RoomModelView modelView, RoomChatPkUserModel selfUser, RoomChatPkUserModel otherUser) {
        super(modelView);
        this.selfUser = selfUser;
        this.otherUser = otherUser;
        setFullScreenTransparent();
        setCancelable(false);
    }

    @Override
    public void notifyShow() {
        countdown = 3;
        startTime = System.currentTimeMillis();
        updateCountdownText();
    }

    private void updateCountdownText() {
        // Formats string I1 with the current countdown value as its argument.
        binding.tvCountdown.setText(getContext().getString(R.string.I1, countdown));
    }

    /**
     * Trace from notifyShow at time t with countdown 3: a tick at t+500 is ignored, at t+1000 it
     * shows 2, at t+2000 1, at t+3000 0, and at t+4000 it dismisses. Calls spaced more than a
     * second apart still lower it by one each, so late calls stretch the countdown.
     */
    public void tickCountdown() {
        // While the dialog is not showing, ticks are dropped, so the countdown pauses.
        if (!isShowing()) return;
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        if (countdown <= 0) {
            dismiss();
            return;
        }
        countdown--;
        updateCountdownText();
    }

    /**
     * Rebinds every view for new models; countdown and startTime stay as they were.
     */
    public void updateUsers(RoomChatPkUserModel selfUser, RoomChatPkUserModel otherUser) {
        this.selfUser = selfUser;
        this.otherUser = otherUser;
        setResultImage();
        bindSelfUser(binding.vUserSelf, this.selfUser);
        bindOtherUser(binding.vUserOther, this.otherUser);
        bindUsers(this.selfUser, this.otherUser);
    }

    public final void bindUsers(RoomChatPkUserModel selfUser, RoomChatPkUserModel otherUser) {
        bindSelfHelpers(binding.vUserSelf, selfUser);
        bindOtherHelpers(binding.vUserOther, otherUser);
    }

    public final void setResultImage() {
        // K is the fallback when selfUser is null or neither flag is set; draw is checked first,
        // so a model with both flags shows J.
        int resId = R.drawable.K;
        if (selfUser != null) {
            if (selfUser.isDraw) {
                resId = R.drawable.J;
            } else if (selfUser.isWin) {
                resId = R.drawable.L;
            }
        }
        binding.ivResult.setImageResource(resId);
    }

    public final void bindSelfHelpers(MViewRoomPkResultUserSelfBinding view, RoomChatPkUserModel user) {
        if (view == null) {
            return;
        }
        // A null user or list counts as 0 helpers: the king view is hidden, and all three seats
        // still appear, empty.
        List<RoomChatPkHelperModel> helpers = user != null ? user.helperList : null;
        int helperCount = helpers != null ? helpers.size() : 0;
        view.vPkHelperKing.setVisibility(helperCount > 0 ? View.VISIBLE : View.GONE);
        // Only the first three helpers get seats; any further entries are not shown.
        RoomChatPkHelperModel helper1 = helperCount >= 1 ? helpers.get(0) : null;
        RoomChatPkHelperModel helper2 = helperCount >= 2 ? helpers.get(1) : null;
        RoomChatPkHelperModel helper3 = helperCount >= 3 ? helpers.get(2) : null;
        bindHelperSeat(view.vPkHelper1, helper1, true, 1);
        bindHelperSeat(view.vPkHelper2, helper2, true, 2);
        bindHelperSeat(view.vPkHelper3, helper3, true, 3);
    }

    public final void bindOtherHelpers(MViewRoomPkResultUserOtherBinding view, RoomChatPkUserModel user) {
        if (view == null) {
            return;
        }
        List<RoomChatPkHelperModel> helpers = user != null ? user.helperList : null;
        int helperCount = helpers != null ? helpers.size() : 0;
        view.vPkHelperKing.setVisibility(helperCount > 0 ? View.VISIBLE : View.GONE);
        RoomChatPkHelperModel helper1 = helperCount >= 1 ? helpers.get(0) : null;
        RoomChatPkHelperModel helper2 = helperCount >= 2 ? helpers.get(1) : null;
        RoomChatPkHelperModel helper3 = helperCount >= 3 ? helpers.get(2) : null;
        bindHelperSeat(view.vPkHelper1, helper1, false, 1);
        bindHelperSeat(view.vPkHelper2, helper2, false, 2);
        bindHelperSeat(view.vPkHelper3, helper3, false, 3);
    }

    public final void bindHelperSeat(MItemRoomPkHelperSeatBinding view,
                                     RoomChatPkHelperModel helper,
                                     boolean isSelf,
                                     int rank) {
        if (view == null) {
            return;
        }
        // Frame and rank images depend on the side; a rank other than 1 or 2 gets the third rank
        // image.
        final int frameRes = isSelf ? R.drawable.U0 : R.drawable.T0;
        int rankRes;
        if (isSelf) {
            rankRes = rank == 1 ? R.drawable.Q0 : (rank == 2 ? R.drawable.R0 : R.drawable.S0);
        } else {
            rankRes = rank == 1 ? R.drawable.N0 : (rank == 2 ? R.drawable.O0 : R.drawable.P0);
        }
        // The seat, frame and rank are always made visible; only the avatar depends on whether a
        // helper fills the seat.
        view.getRoot().setVisibility(View.VISIBLE);
        view.ivHelperSeat.setImageResource(frameRes);
        view.ivHelperSeat.setVisibility(View.VISIBLE);
        view.ivHelperRank.setImageResource(rankRes);
        view.ivHelperRank.setVisibility(View.VISIBLE);
        if (helper == null) {
            view.ivHelperHead.setVisibility(View.GONE);
            // Clearing the listener matters because updateUsers rebinds the same seat views, which
            // would otherwise keep an earlier helper's click.
            view.getRoot().setOnClickListener(null);
            return;
        }
        ImageU.loadPlaceholderIfNeeded(view.ivHelperHead, helper.head);
        view.ivHelperHead.setVisibility(View.VISIBLE);
        // The uid is copied into a local so the click listener keeps this helper's id.
        final long uid = helper.uid;
        view.getRoot().setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.openProfile(uid);
            }
        });
    }

    public final void bindSelfUser(MViewRoomPkResultUserSelfBinding view, RoomChatPkUserModel user) {
        // A null user leaves whatever these views showed before unchanged.
        if (view != null && user != null) {
            bindUserInfo(view.ivHead, view.tvName, view.tvScore, view.ivResultBadge, user);
        }
    }

    public final void bindOtherUser(MViewRoomPkResultUserOtherBinding view, RoomChatPkUserModel user) {
        if (view != null && user != null) {
            bindUserInfo(view.ivHead, view.tvName, view.tvScore, view.ivResultBadge, user);
        }
    }

    public final void bindUserInfo(ImageView head, TextView name, TextView score,
                                   ImageView badge, RoomChatPkUserModel user) {
        // 头像
        ImageU.loadPlaceholderIfNeeded(head, user.head);
        // 昵称
        name.setText(user.name);
        // 分数
        score.setText(FormatU.formatNumber(user.score));
        score.setBackgroundResource(R.drawable.m1);
        // 胜负标识
        if (user.isDraw) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setImageResource(user.isWin ? R.drawable.W0 : R.drawable.V0);
            badge.setVisibility(View.VISIBLE);
        }
        // 头像点击
        head.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.openProfile(user.uid);
            }
        });
    }
}
