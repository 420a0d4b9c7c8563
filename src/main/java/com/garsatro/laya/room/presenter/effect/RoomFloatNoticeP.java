/*
 * Shows room notices one at a time in one of two overlays: a gift notice that slides in, holds and
 * slides out, or a system notice that scrolls across the screen. Notices arriving in onLoadOk go
 * into a shared pending list, and showNextNotice takes the one with the highest showLevel, but
 * only while both overlay roots are GONE. When either animation ends it hides its root and calls
 * scheduleShowNext, which tries the next pick 100 ms later. onLoad must run before any notice is
 * shown, because it inflates the bindings that every show step dereferences.
 */
package com.garsatro.laya.room.presenter.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewRoomNoticeGiftBinding;
import com.garsatro.laya.databinding.MViewRoomNoticeSystemBinding;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomNoticeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 滚动公告presenter
 */
public class RoomFloatNoticeP extends RoomBaseP<RoomFloatNoticeP> {
    /**
     * Bound in onLoad from an inflated ViewStub. The GONE visibility of this root and of
     * giftBinding's root is the idle signal that showNextNotice checks.
     */
    public MViewRoomNoticeSystemBinding systemBinding;
    public MViewRoomNoticeGiftBinding giftBinding;
    /**
     * Decoded lazily by getCountBitmaps in the order the resource array lists them, then shared by
     * the gift and system count views.
     */
    public Bitmap[] countBitmaps;
    /**
     * The system notice's scroll animator. It is created inside the runnable posted by
     * showSystemNotice and set back to null when the animation ends or in onPrepare.
     */
    public ObjectAnimator systemAnimator;
    /**
     * The synchronized wrapper makes each single add, get or remove atomic; the scan-then-remove
     * in showNextNotice also relies on that method's own lock.
     */
    public final List<RoomNoticeModel> pendingNotices = Collections.synchronizedList(new ArrayList<>());
    //一条系统通知，滚动一遍的持续时间(毫秒）
    public final int displayDuration = 5 * 1000;

    public RoomFloatNoticeP(RoomModelView modelView) {
        super(modelView);
    }

    /**
     * Resets to idle. The queue is cleared first because ObjectAnimator.cancel() calls the end
     * listener, which hides the root and schedules another pick; with the queue already empty,
     * that pick finds nothing to show.
     */
    @Override
    public void onPrepare() {
        LogU.info(className, "clean");
        pendingNotices.clear();
        if (systemBinding != null && systemBinding.getRoot().getVisibility() != View.GONE) {
            if (systemAnimator != null) {
                systemAnimator.cancel();
                systemAnimator = null;
            }
            systemBinding.getRoot().setVisibility(View.GONE);
        }
        if (giftBinding != null && giftBinding.getRoot().getVisibility() != View.GONE) {
            giftBinding.vGiftNoticeBody.clearAnimation();
            giftBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Both overlays start GONE so that the first showNextNotice call sees the idle state and can
     * display a notice immediately.
     */
    @Override
    public void onLoad() {
        systemBinding = MViewRoomNoticeSystemBinding.bind(((ViewStub) findView(R.id.v_room_notice_system_content)).inflate());
        systemBinding.getRoot().setVisibility(View.GONE);
        giftBinding = MViewRoomNoticeGiftBinding.bind(((ViewStub) findView(R.id.v_room_notice_gift_content)).inflate());
        giftBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Decoding happens on the first call only, and the cached array is returned on later calls, so
     * both number views reuse the same bitmaps.
     */
    public final Bitmap[] getCountBitmaps() {
        if (countBitmaps == null) {
            countBitmaps = ImageU.decodeResources(new int[]{R.drawable.ic_room_notice_num_0, R.drawable.ic_room_notice_num_1, R.drawable.ic_room_notice_num_2, R.drawable.ic_room_notice_num_3, R.drawable.ic_room_notice_num_4, R.drawable.ic_room_notice_num_5, R.drawable.ic_room_notice_num_6, R.drawable.ic_room_notice_num_7, R.drawable.ic_room_notice_num_8, R.drawable.ic_room_notice_num_9});
        }
        return countBitmaps;
    }

    /**
     * Entry point for new notices. A notice with null or empty content is dropped, and gift
     * notices are dropped too if their content is empty. Exceptions thrown while showing are
     * logged so they do not reach the caller.
     */
    public void onLoadOk(Object data) {
        if (isDestroyed()) {
            LogU.info(className, "loadOK over");
            return;
        }
        // The cast assumes the caller passes a RoomNoticeModel; it runs outside the try block
        // below.
        RoomNoticeModel notice = (RoomNoticeModel) data;
        if (notice == null || S.isEmpty(notice.content)) {
            LogU.warn(className, "loadOK bean error");
            return;
        }
        LogU.info(className, "loadOK add");
        pendingNotices.add(notice);
        try {
            showNextNotice();
        } catch (Exception e) {
            LogU.exception(e);
        }
    }

    /**
     * Called only after an overlay root has been set to GONE, so when the delayed pick runs, the
     * idle check in showNextNotice can pass.
     */
    public final void scheduleShowNext() {
        // 延迟100毫秒后再显示下一条
        postDelayedToUi(new Runnable() {
            @Override
            public void run() {
                try {
                    showNextNotice();
                } catch (Exception e) {
                    LogU.exception(e);
                }
            }
        }, 100);
    }

    // 同一时间只显示一条公告，两种公告都隐藏后才取下一条
    private synchronized void showNextNotice() {
        if (isDestroyed()) {
            LogU.info(className, "showNotice over");
            return;
        }
        // If either overlay is still visible, the new notice stays queued and is picked when the
        // running animation ends and calls scheduleShowNext.
        if (systemBinding.getRoot().getVisibility() == View.GONE && giftBinding.getRoot().getVisibility() == View.GONE) {
            if (!pendingNotices.isEmpty()) {
                //获取优先级最高的一条，严格抵达优先
                int showLevel = pendingNotices.get(0).showLevel;
                int targetIndex = 0;
                // Because the comparison is strict, the first notice wins a tie. Example: with
                // levels [2, 5, 5, 1], the loop moves to index 1 and stays there, because 5 < 5 is
                // false.
                for (int i = 1; i < pendingNotices.size(); i++) {
                    if (showLevel < pendingNotices.get(i).showLevel) {
                        showLevel = pendingNotices.get(i).showLevel;
                        targetIndex = i;
                    }
                }
                // The notice is removed before it is displayed, so an exception during display
                // discards it instead of leaving it to be retried.
                RoomNoticeModel notice = pendingNotices.remove(targetIndex);
                if (notice.isGiftNotice()) {
                    showGiftNotice(notice);
                } else {
                    showSystemNotice(notice);
                }
            } else {
                systemBinding.getRoot().setVisibility(View.GONE);
                giftBinding.getRoot().setVisibility(View.GONE);
                LogU.info(className, "showNotice empty");
            }
        } else {
            LogU.info(className, "showNotice wait");
        }
    }

    public final void showGiftNotice(RoomNoticeModel notice) {
        giftBinding.getRoot().setVisibility(View.VISIBLE);
        // Chooses one of four styles. Any level of 1 or less, including 0 and negative values,
        // uses style 1, and any level above 3 uses style 4.
        if (notice.noticeLevel <= 1) {
            ImageU.loadResourceFitCenterIfNeeded(giftBinding.ivGiftNoticeBg, R.drawable.bg_room_notice_gift_1,0);
            giftBinding.ivGiftNoticeGo.setImageResource(R.drawable.ic_room_notice_gift_go_1);
        } else if (notice.noticeLevel == 2) {
            ImageU.loadResourceFitCenterIfNeeded(giftBinding.ivGiftNoticeBg, R.drawable.bg_room_notice_gift_2,0);
            giftBinding.ivGiftNoticeGo.setImageResource(R.drawable.ic_room_notice_gift_go_2);
        } else if (notice.noticeLevel == 3) {
            ImageU.loadResourceFitCenterIfNeeded(giftBinding.ivGiftNoticeBg, R.drawable.bg_room_notice_gift_3,0);
            giftBinding.ivGiftNoticeGo.setImageResource(R.drawable.ic_room_notice_gift_go_3);
        }else {
            ImageU.loadResourceFitCenterIfNeeded(giftBinding.ivGiftNoticeBg, R.drawable.bg_room_notice_gift_4,0);
            giftBinding.ivGiftNoticeGo.setImageResource(R.drawable.ic_room_notice_gift_go_4);
        }
        // fromUser, targetUser and gift are read without null checks, so a gift notice must have
        // all three filled in.
        ImageU.loadPlaceholder(giftBinding.ivGiftNoticeHead1, notice.fromUser.head);
        giftBinding.tvGiftNoticeName1.setText(notice.fromUser.name);
        ImageU.loadPlaceholder(giftBinding.ivGiftNoticeHead2, notice.targetUser.head);
        giftBinding.tvGiftNoticeName2.setText(notice.targetUser.name);
        ImageU.loadFitCenterIfNeeded(giftBinding.ivGiftNoticeGift, notice.gift.icon);
        // The digit size, padding and bitmaps are set only once per view; later notices change
        // just the number.
        if (!giftBinding.ivGiftNoticeCount.hasBmps()) {
            giftBinding.ivGiftNoticeCount.setNumberSize(ScreenL.dpToPx(16));
            giftBinding.ivGiftNoticeCount.setPadding(- ScreenL.dpToPx(3));
            giftBinding.ivGiftNoticeCount.setBmps(getCountBitmaps());
        }
        giftBinding.ivGiftNoticeCount.setNumber(notice.gift.count);
        // A router whose type is 1 or more makes the notice tappable. Otherwise the listener is
        // set to null so that a tap handler left over from an earlier notice does not stay active.
        if (notice.router != null && notice.router.type > 0) {
            giftBinding.ivGiftNoticeGo.setVisibility(View.VISIBLE);
            giftBinding.vGiftNoticeClick.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    jumpToRouter(notice.router);
                }
            });
        } else {
            giftBinding.ivGiftNoticeGo.setVisibility(View.GONE);
            giftBinding.vGiftNoticeClick.setOnClickListener(null);
        }
        // Starts one parent width off the leading edge (-1 in left-to-right layouts, +1 in
        // right-to-left) and decelerates to its resting place over 1 s.
        Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,ScreenL.isRtlLanguage() ? 1 : -1,Animation.RELATIVE_TO_PARENT,0, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0);
        inAnimation.setDuration(1000);
        inAnimation.setInterpolator(new DecelerateInterpolator());
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops here if the presenter was destroyed while animating, so no views are
                // touched and no further notice is chained.
                if (isDestroyed()) {
                    return;
                }
                // After a 3 s hold, it accelerates one parent width toward the trailing edge over
                // 1 s, giving about 5 s on screen in total.
                Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,ScreenL.isRtlLanguage() ? -1 : 1, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0);
                outAnimation.setStartOffset(3000);
                outAnimation.setDuration(1000);
                outAnimation.setInterpolator(new AccelerateInterpolator());
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isDestroyed()) {
                            return;
                        }
                        // The finished animation is cleared before the root is hidden. Hiding the
                        // root is what lets the scheduled pick see the idle state.
                        giftBinding.vGiftNoticeBody.clearAnimation();
                        giftBinding.getRoot().setVisibility(View.GONE);
                        scheduleShowNext();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                giftBinding.vGiftNoticeBody.startAnimation(outAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The body is made visible after the animation is attached, so its first frame is drawn at
        // the off-screen start position.
        giftBinding.vGiftNoticeBody.startAnimation(inAnimation);
        giftBinding.vGiftNoticeBody.setVisibility(View.VISIBLE);
    }

    public final void showSystemNotice(RoomNoticeModel notice) {
        systemBinding.getRoot().setVisibility(View.VISIBLE);
        // The avatar, name, content, reward text and gift block are each optional; every empty
        // field hides its own view so no stale values from the last notice remain.
        if (notice.fromUser != null && S.isNotEmpty(notice.fromUser.head)) {
            ImageU.loadPlaceholderIfNeeded(systemBinding.ivSystemNoticeHead, notice.fromUser.head);
            systemBinding.ivSystemNoticeHead.setVisibility(View.VISIBLE);
            systemBinding.vSystemNoticeHead.setVisibility(View.VISIBLE);
        } else {
            systemBinding.ivSystemNoticeHead.setVisibility(View.GONE);
            systemBinding.vSystemNoticeHead.setVisibility(View.GONE);
        }
        if (notice.fromUser != null && S.isNotEmpty(notice.fromUser.name)) {
            systemBinding.tvSystemNoticeName.setText(notice.fromUser.name);
            systemBinding.tvSystemNoticeName.setVisibility(View.VISIBLE);
        } else {
            systemBinding.tvSystemNoticeName.setVisibility(View.GONE);
        }
        if (S.isNotEmpty(notice.content)) {
            ViewL.setHighlight(systemBinding.tvSystemNoticeContent, notice.content, 0xffffea39, "#");
            systemBinding.tvSystemNoticeContent.setVisibility(View.VISIBLE);
        } else {
            systemBinding.tvSystemNoticeContent.setVisibility(View.GONE);
        }
        ViewL.loadIconFixedHeight(notice.rewardIcon, systemBinding.ivSystemNoticeReward, ScreenL.dpToPx(36),false,false, ScreenL.dpToPx(36));
        if (S.isNotEmpty(notice.rewardDesc)) {
            systemBinding.tvSystemNoticeRewardCount.setText(notice.rewardDesc);
            systemBinding.tvSystemNoticeRewardCount.setVisibility(View.VISIBLE);
        } else {
            systemBinding.tvSystemNoticeRewardCount.setVisibility(View.GONE);
        }
        if (notice.gift != null && S.isNotEmpty(notice.gift.icon)) {
            ImageU.loadFitCenterIfNeeded(systemBinding.ivSystemNoticeGift, notice.gift.icon);
            // The "x" and digit views appear only when the count is positive; otherwise the gift
            // icon is shown alone.
            if (notice.gift.count > 0) {
                systemBinding.ivSystemNoticeGiftX.setVisibility(View.VISIBLE);
                systemBinding.ivSystemNoticeGiftCount.setVisibility(View.VISIBLE);
                if (!systemBinding.ivSystemNoticeGiftCount.hasBmps()) {
                    systemBinding.ivSystemNoticeGiftCount.setNumberSize(ScreenL.dpToPx(16));
                    systemBinding.ivSystemNoticeGiftCount.setPadding(- ScreenL.dpToPx(3));
                    systemBinding.ivSystemNoticeGiftCount.setBmps(getCountBitmaps());
                }
                systemBinding.ivSystemNoticeGiftCount.setNumber(notice.gift.count);
            } else {
                systemBinding.ivSystemNoticeGiftX.setVisibility(View.GONE);
                systemBinding.ivSystemNoticeGiftCount.setVisibility(View.GONE);
            }
            systemBinding.vSystemNoticeGift.setVisibility(View.VISIBLE);
        } else {
            systemBinding.vSystemNoticeGift.setVisibility(View.GONE);
        }
        // Same tap rule as for gift notices, but here the listener is attached to the scrolling
        // content view.
        if (notice.router != null && notice.router.type > 0) {
            systemBinding.vSystemNoticeGo.setVisibility(View.VISIBLE);
            systemBinding.vSystemNoticeContent.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    jumpToRouter(notice.router);
                }
            });
        } else {
            systemBinding.vSystemNoticeGo.setVisibility(View.GONE);
            systemBinding.vSystemNoticeContent.setOnClickListener(null);
        }
        // 先隐藏，动画开始时再显示
        systemBinding.vSystemNoticeContent.setAlpha(0);
        // Posted rather than run directly so that the content has been laid out with the new text
        // before getWidth is read; the width sets both the scroll distance and the duration.
        postToUi(new Runnable() {
            @Override
            public void run() {
                float screenWidth = ScreenL.getScreenWidth();
                float contentWidth = systemBinding.vSystemNoticeContent.getWidth();
                // 时长按滚动距离与屏幕宽度之比缩放
                int duration = (int) ((ScreenL.getScreenWidth() + contentWidth) / screenWidth * displayDuration);
                LogU.infoWithMethod(className, "showSystemNotice", "contentWidth " + contentWidth + " duration" + duration);
                // In left-to-right layouts it moves from one screen width to the right to minus
                // the content width, so the content enters fully from the right and leaves fully
                // to the left; right-to-left layouts use the mirrored values.
                systemAnimator = ObjectAnimator.ofFloat(systemBinding.vSystemNoticeContent, "translationX", ScreenL.isRtlLanguage() ? -screenWidth : screenWidth, ScreenL.isRtlLanguage() ? contentWidth : -contentWidth);
                systemAnimator.setDuration(duration);
                systemAnimator.setInterpolator(new LinearInterpolator());
                systemAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Makes the content visible only once the animator has applied its
                        // off-screen starting translation.
                        systemBinding.vSystemNoticeContent.setAlpha(1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isDestroyed()) {
                            return;
                        }
                        // The field is cleared so that onPrepare does not keep a reference to an
                        // animator that has already finished; calling cancel() here does nothing
                        // because the animation has ended.
                        if (systemAnimator != null) {
                            systemAnimator.cancel();
                            systemAnimator = null;
                        }
                        systemBinding.getRoot().setVisibility(View.GONE);
                        scheduleShowNext();
                    }
                });
                systemAnimator.start();
            }
        });
    }

    public final void jumpToRouter(JumpModel router) {
        // 跳转到其他房间前先弹窗确认
        if (((router.roomId > 0 && router.roomId != modelView.roomId) || (router.type == 5 && router.id != modelView.roomId))) {
            PromptL.create(activity).setContent(R.string.room_jump_other_confirm).setOnConfirmClick(v -> JumpL.roomTo(activity, router,true)).show();
        } else {
            // Targets inside the current room, or routers with no room, jump right away without a
            // prompt.
            JumpL.roomTo(activity, router,true);
        }
    }
}
