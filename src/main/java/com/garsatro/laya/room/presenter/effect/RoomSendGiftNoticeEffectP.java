/*
 * Shows gift-sending notices in a room through two reusable banner slots fed by one shared, capped
 * message queue. showEffect filters a message and queues it. It then calls showNext, which on the
 * UI thread picks a hidden slot and the next message whose combo is not already on screen,
 * preferring the current user's own gifts. bindMsgView fills that slot and slides it in. When the
 * slide ends, continueCombo polls the queue every 200 ms to fold later messages of the same combo
 * into the shown count, and fadeOutView hides the slot after 3 s without updates and calls
 * showNext again. lastShowTimes ties each slot to its combo id across these steps.
 */
package com.garsatro.laya.room.presenter.effect;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.image.ImageNumberView;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewSendGiftNoticeBinding;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.msg.RoomMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RoomSendGiftNoticeEffectP extends RoomBaseP<RoomSendGiftNoticeEffectP> {
    /**
     * Digit bitmaps decoded once by loadNoticeBitmaps and shared by the number views of every
     * instance.
     */
    public static Bitmap[] noticeBitmaps;
    public View containerView;
    public View[] noticeViews;
    /**
     * Holds the combo id shown in each slot, indexed like noticeViews; 0 marks a slot whose notice
     * has timed out. showNext skips queued messages matching either entry, so continueCombo can
     * consume them as count updates.
     */
    public final long[] lastShowTimes = new long[2];
    /**
     * Synchronized because showEffect may add from a non-UI thread while UI-thread callbacks
     * remove; continueCombo also iterates it under its lock.
     */
    public final List msgQueue = Collections.synchronizedList(new ArrayList());

    public RoomSendGiftNoticeEffectP(RoomModelView view) {
        super(view);
    }

    @Override
    public void onLoad() {
        this.containerView = findView(R.id.giftConnoticeWrapper);
        this.noticeViews = new View[2];
        // Both stubs are inflated up front and hidden with GONE (8); showNext treats a GONE slot
        // as free, so this starting state makes both slots usable.
        this.noticeViews[0] = ((ViewStub) this.containerView.findViewById(R.id.svsndgfnt_viewstub1)).inflate();
        this.noticeViews[1] = ((ViewStub) this.containerView.findViewById(R.id.svsndgfnt_viewstub2)).inflate();
        for (View view : this.noticeViews) {
            view.setVisibility(8);
            ImageNumberView imageNumberView = (ImageNumberView) view.findViewById(R.id.c2);
            // Each digit of the combo count is drawn 10 dp wide from the shared bitmaps.
            imageNumberView.setDigitWidth(ScreenL.dpToPx(10.0f));
            imageNumberView.setBmps(loadNoticeBitmaps());
        }
    }

    public synchronized void showEffect(RoomMsg roomMsg) {
        if (isDestroyed()) {
            LogU.info(this.className, "showEffect over");
        } else if (roomMsg == null) {
            LogU.debug(this.className, "showEffect msg is null");
        } else if (!this.modelView.isActive || this.modelView.effectPresenter.giftNoticeBanned) {
            this.msgQueue.clear();
        } else if (this.modelView.effectPresenter.effectBanned && roomMsg.fromUid != My.getUid()) {
            // only the user's own gifts are shown in this state
        } else {
            LogU.info(this.className, "showEffect add");
            this.msgQueue.add(roomMsg);
            // Caps the backlog at 180 by dropping the oldest entry; adding the 181st message
            // removes index 0.
            if (this.msgQueue.size() > 180) {
                this.msgQueue.remove(0);
            }
            // If both slots are busy, showNext simply returns and the message waits until
            // fadeOutView calls showNext again.
            showNext();
        }
    }

    private void showNext() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                int i = -1;
                if (isDestroyed()) {
                    LogU.info(className, "showNotice over");
                } else if (msgQueue.isEmpty()) {
                    LogU.info(className, "showNext empty");
                } else {
                    int index = 0;
                    while (true) {
                        // Finds the first slot whose visibility is GONE; i stays -1 when both are
                        // visible.
                        if (index >= noticeViews.length) {
                            break;
                        } else if (noticeViews[index].getVisibility() == 8) {
                            i = index;
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (i == -1) {
                        LogU.info(className, "showNext no view can used");
                        return;
                    }
                    Iterator it = msgQueue.iterator();
                    RoomMsg nextMsg = null;
                    try {
                        // the user's own gifts go first; combos already on screen are skipped
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            RoomMsg msg = (RoomMsg) it.next();
                            if (msg.fromUid == My.getUid() && msg.comboId != lastShowTimes[0] && msg.comboId != lastShowTimes[1]) {
                                // The loop breaks right after removing, so the iterator is never
                                // advanced over the changed list.
                                msgQueue.remove(msg);
                                nextMsg = msg;
                                break;
                            }
                        }
                        if (nextMsg == null) {
                            it = msgQueue.iterator();
                            while (it.hasNext()) {
                                RoomMsg msg = (RoomMsg) it.next();
                                if (msg.comboId != lastShowTimes[0] && msg.comboId != lastShowTimes[1]) {
                                    msgQueue.remove(msg);
                                    nextMsg = msg;
                                    break;
                                }
                            }
                        }
                        if (nextMsg != null) {
                            // Recorded before binding so later showNext calls for the other slot
                            // leave this combo's remaining messages in the queue for
                            // continueCombo.
                            lastShowTimes[i] = nextMsg.comboId;
                            bindMsgView(i, nextMsg);
                        }
                    } catch (Exception e) {
                        LogU.printException(e);
                    }
                }
            }
        });
    }

    public final void bindMsgView(final int i, final RoomMsg roomMsg) {
        View view = this.noticeViews[i];
        final MViewSendGiftNoticeBinding bind = MViewSendGiftNoticeBinding.bind(view);
        ImageU.loadPlaceholderIfNeeded(bind.ivSendGiftNoticeHead, roomMsg.fromUser.head);
        bind.tvSendGiftNoticeName.setText(roomMsg.fromUser.name);
        bind.tvSendGiftNoticeTarget.setText(roomMsg.content);
        ImageU.loadFitCenterIfNeeded(bind.ivSendGiftNotice, roomMsg.gift.icon);
        bind.ivSendGiftNoticeCombo.setNumber(roomMsg.count);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        // Starts offset by half the view's own width, to the right or to the left for
        // right-to-left languages, and ends at its laid-out position while fading in over 250 ms.
        animationSet.addAnimation(new TranslateAnimation(1, ScreenL.isRtlLanguage() ? -0.5f : 0.5f, 2, 0.0f, 1, 0.0f, 1, 0.0f));
        animationSet.setDuration(250);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isDestroyed()) {
                    // Combo polling starts only after the slide-in, with the current time as the
                    // last update.
                    continueCombo(i, bind.vSendGiftNoticeCombo, bind.ivSendGiftNoticeCombo, roomMsg.comboId, System.currentTimeMillis());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animationSet);
        // Setting VISIBLE (0) is what marks this slot as taken for showNext.
        view.setVisibility(0);
    }

    // keeps a notice on screen while its combo goes on, and for 3 s after the last update
    public final void continueCombo(final int i, final View view, final ImageNumberView imageNumberView, final long comboId, final long lastUpdateTime) {
        postDelayedToUi(new Runnable() {
            @Override
            public void run() {
                // Each 200 ms tick consumes at most one queued message of this combo, shows its
                // count and pops the number to 1.5x and back, since CycleInterpolator(0.5) runs
                // half a sine wave. Three queued updates therefore take three ticks, about 600 ms.
                // Returning right after the remove keeps the for-each loop from advancing over the
                // changed list.
                synchronized (msgQueue) {
                    for (RoomMsg roomMsg : (List<RoomMsg>) msgQueue) {
                        if (roomMsg.comboId == comboId) {
                            msgQueue.remove(roomMsg);
                            imageNumberView.setNumber(roomMsg.count);
                            view.clearAnimation();
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
                            scaleAnimation.setDuration(200);
                            scaleAnimation.setInterpolator(new CycleInterpolator(0.5f));
                            view.startAnimation(scaleAnimation);
                            continueCombo(i, view, imageNumberView, comboId, System.currentTimeMillis());
                            return;
                        }
                    }
                }
                // Without an update, polling continues with the old timestamp. With a last update
                // at t=0, checks run at 200, 400 and so on, and the first check at or past 3000 ms
                // hides the slot.
                if (System.currentTimeMillis() - lastUpdateTime < 3000) {
                    continueCombo(i, view, imageNumberView, comboId, lastUpdateTime);
                    return;
                }
                // Clearing the slot's combo id lets later messages of that combo start a new
                // notice instead of being held for this one.
                lastShowTimes[i] = 0;
                fadeOutView(noticeViews[i]);
            }
        }, 200);
    }

    public final void fadeOutView(final View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(250);
        // Keeps the view transparent after the fade until onAnimationEnd sets it to GONE.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isDestroyed()) {
                    view.setVisibility(8);
                    // Drops the filled alpha so the slot appears opaque again when bindMsgView
                    // reuses it.
                    view.clearAnimation();
                    // Posted so showNext runs after this listener returns, picking up messages
                    // that queued while both slots were busy.
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            showNext();
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * Static and synchronized so the ten digit drawables, combo_0 to combo_9 in that order, are
     * decoded only once even when several presenters load at the same time.
     */
    private static synchronized Bitmap[] loadNoticeBitmaps() {
        if (noticeBitmaps == null) {
            noticeBitmaps = ImageU.decodeResources(new int[]{R.drawable.vsvenpplnts_combo_0, R.drawable.vsvenpplnts_combo_1, R.drawable.vsvenpplnts_combo_2, R.drawable.vsvenpplnts_combo_3, R.drawable.vsvenpplnts_combo_4, R.drawable.vsvenpplnts_combo_5, R.drawable.vsvenpplnts_combo_6, R.drawable.vsvenpplnts_combo_7, R.drawable.vsvenpplnts_combo_8, R.drawable.vsvenpplnts_combo_9});
        }
        return noticeBitmaps;
    }
}
