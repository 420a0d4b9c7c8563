/*
 * Plays full-screen gift effects one at a time from a queue. playNext adds an incoming message,
 * and while nothing is showing it picks the next one and routes it to the SVGA player, the MP4
 * player (with local cache, download timeout and one retry) or a falling-particle screen. Every
 * playback path ends in hideEffects, which hides all effect views on the UI thread, clears
 * isShowing and calls playNext(null) so the queue keeps draining. bindUserInfo fills a sender and
 * gift banner shown alongside the animation. onLoad must inflate the binding before any of this
 * runs.
 */
package com.garsatro.laya.room.presenter.effect;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ReturnBoolListener;
import com.garsatro.common.effect.svga.SvgaL;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.log.UserLog;
import com.garsatro.common.logic.FileCacheL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewRoomBigEffectBinding;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomFallEffectModel;
import com.garsatro.laya.room.msg.RoomMsg;
import com.yy.yyeva.EvaAnimConfig;
import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.util.ScaleType;
import com.yy.yyeva.view.EvaAnimViewV3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 特殊礼物svga或图片动画
 */
public class RoomBigEffectP extends RoomBaseP<RoomBigEffectP> {
    /**
     * Messages waiting to play; items are added and removed only inside the synchronized playNext.
     */
    public final List msgQueue = Collections.synchronizedList(new ArrayList()); //待播放队列
    /**
     * True from the moment playNext starts a playback until hideEffects runs; while it is true,
     * new messages only wait in the queue.
     */
    public boolean isShowing;

    public MViewRoomBigEffectBinding binding;

    public RoomBigEffectP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        // The view stub is inflated once here, and every show method reads views through this
        // binding.
        binding = MViewRoomBigEffectBinding.bind(((ViewStub) findView(R.id.fc)).inflate());
    }

    /**
     * Runs on the UI thread whatever thread finishes the effect, so the background download and
     * bitmap threads can call it directly.
     */
    public final void hideEffects(final boolean success) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                binding.vBigEffectSvga.getRoot().setVisibility(View.GONE);
                binding.vBigEffectMp4.getRoot().setVisibility(View.GONE);
                binding.vBigEffectScreen.setVisibility(View.GONE);
                binding.vUserBody.setVisibility(View.GONE);

                isShowing = false;
                // Passing null only advances the queue without adding anything.
                playNext(null);
            }
        });
    }

    //显示SVGA
    public final void showSvga(RoomMsg msg, int times) {
        if (isDestroyed()) {
            LogU.info(className, "showSvga return by exit url", msg.bigEffect.svgaUrl);
            return;
        }
        LogU.info(className, "showSvga url", msg.bigEffect.svgaUrl);
        SVGAImageView ivEffect = binding.vBigEffectSvga.ivEffect;
        // A scale type of 1 fits the whole animation; any other value crops it to fill the view.
        ivEffect.setScaleType(msg.bigEffect.scaleType == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);

        // Finishing and errors both go through hideEffects so the queue moves on; the banner is
        // bound once the SVGA item is ready, and the destroyed check lets the loader stop if the
        // room closes mid-load.
        SvgaL.loadSimple(className,
                binding.vBigEffectSvga.getRoot(),
                ivEffect,
                msg.bigEffect.svgaUrl,
                msg.bigEffect.playCount,
                new SvgaL.SvgaListener() {
                    @Override
                    public void onFinished() {
                        hideEffects(true);
                    }

                    @Override
                    public void onVideoItem(SVGADrawable drawable, String cacheKey) {
                        bindUserInfo(msg);
                    }

                    @Override
                    public void onError() {
                        hideEffects(false);
                    }
                },
                new ReturnBoolListener() {
                    @Override
                    public boolean check() {
                        return isDestroyed();
                    }
                },
                null,
                null);
        // A play count of 0 or below still plays once; 3 loops three times.
        ivEffect.setLoops(msg.bigEffect.playCount > 0 ? msg.bigEffect.playCount : 1);
    }

    public final void bindUserInfo(RoomMsg msg) {
        // The banner appears only for type 0 effects whose sender has both a head image and a name
        // and that carry a gift; any other case hides it.
        if (msg.bigEffect.type == 0 && msg.fromUser != null && S.isNotEmpty(msg.fromUser.head) && S.isNotEmpty(msg.fromUser.name) && msg.gift != null) {
            ImageU.loadPlaceholderIfNeeded(binding.ivHead, msg.fromUser.head);
            binding.tvName.setText(msg.fromUser.name);
            NameColorL.applyNameColor(binding.tvName, msg.fromUser);
            // An empty gift name falls back to a string resource.
            binding.tvGift.setText(S.isNotEmpty(msg.gift.name) ? msg.gift.name : S.getStringById(R.string.A));

            binding.vUserBody.setVisibility(View.VISIBLE);
        } else {
            binding.vUserBody.setVisibility(View.GONE);
        }
    }

    /**
     * 队列中取下一个对象执行，在同一时间只播放一个，其它等待
     */
    synchronized public void playNext(RoomMsg msg) {
        if (isDestroyed()) return;
        // When the room is inactive or big effects are banned, the whole queue is discarded,
        // including the message just passed in.
        if (!modelView.isActive || modelView.effectPresenter.bigEffectBanned) {
            msgQueue.clear();
            return;
        }
        // Only messages with a big effect are queued, since everything below reads msg.bigEffect.
        if (msg != null && msg.bigEffect != null) {
            //入队
            msgQueue.add(msg);
        }
        if (isShowing) { //正在播放
            return;
        }
        if (msgQueue.isEmpty()) {
            return;
        }

        //优先取出type为1的消息
        RoomMsg item = null;
        // The first queued type 1 message jumps ahead of older ones and is played even when
        // effects are banned.
        for (Object obj : msgQueue) {
            RoomMsg queued = (RoomMsg) obj;
            if (queued.bigEffect.type == 1) {
                item = queued;
                msgQueue.remove(item);
                break;
            }
        }

        //取出队首
        if (item == null) {
            // Takes messages from the head. While effects are banned, any message neither sent by
            // nor aimed at the current user is dropped. For example, the queue [another user's
            // gift, own gift] drops the first and plays the second; if every message is dropped
            // the queue ends empty and nothing plays.
            while (true) {
                item = (RoomMsg) msgQueue.remove(0);
                if (modelView.effectPresenter.effectBanned && item.bigEffect.fromUid != My.getUid() && item.bigEffect.targetUid != My.getUid()) {
                    if (msgQueue.isEmpty()) {
                        item = null;
                        break;
                    }
                    continue;
                }
                break;
            }
            if (item == null) {
                return;
            }
        }
        // An MP4 address goes to the video player and any other URL to SVGA; without a URL, a
        // screen icon starts the falling-particle effect.
        if (S.isNotEmpty(item.bigEffect.svgaUrl)) {
            isShowing = true;
            boolean mp4 = RoomEffectP.isMp4Url(item.bigEffect.svgaUrl);
            if (mp4) {
                showMp4(item, 0);
            } else {
                showSvga(item, 0);
            }
        } else if (S.isNotEmpty(item.bigEffect.screenIcon)) {
            isShowing = true;
            showFallScreen(item);
        } else {
            // A message with neither source is skipped; each call has already removed one item, so
            // the recursion stops when the queue runs out.
            playNext(null);
        }
    }

    //显示全屏飘落动画
    public final void showFallScreen(RoomMsg msg) {
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The bitmap is fetched on a worker thread and the drawing is set up back on
                    // the UI thread.
                    Bitmap bitmap = ImageU.getBitmap(msg.bigEffect.screenIcon);
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) return;
                            // A failed image load ends this effect and moves the queue on.
                            if (bitmap == null) {
                                hideEffects(false);
                            } else {
                                // Particles start at 85% of the screen height. On a 1080×2000
                                // screen startY is 1700, the fall speed is (2000+1700)/350 ≈ 10.6
                                // and the wind speed is 1080/720 = 1.5.
                                int startY = (int) (ScreenL.getScreenHeight() * 0.85f);
                                RoomFallEffectModel model = new RoomFallEffectModel.Builder(bitmap, msg.bigEffect.screenDirection)
                                        .setSize(ScreenL.dpToPx(87.5f), ScreenL.dpToPx(60f), true)
                                        .setFallSpeed((float) (ScreenL.getScreenHeight() + startY) / 350, true)
                                        .setWindSpeed((float) (ScreenL.getScreenWidth()) / 720, true)
                                        .build();
                                // Draws 50 particles across the full screen width.
                                binding.vBigEffectScreen.addParticles(model, 50, false,
                                        ScreenL.getScreenWidth(),
                                        startY);
                                binding.vBigEffectScreen.startDrawing();
                                binding.vBigEffectScreen.setVisibility(View.VISIBLE);

                                bindUserInfo(msg);
                                // Each round lasts 7000 ms. curPlayCount lives on the message, so
                                // a play count of 2 gives two rounds (14 s), and a count of 0 or 1
                                // gives one round.
                                postDelayedToUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.vBigEffectScreen.stopDrawing();
                                        binding.vBigEffectScreen.setVisibility(View.GONE);
                                        msg.bigEffect.curPlayCount++;
                                        if (msg.bigEffect.curPlayCount < msg.bigEffect.playCount) {
                                            showFallScreen(msg);
                                        } else {
                                            hideEffects(true);
                                        }
                                    }
                                }, 7000);
                            }
                        }
                    });
                } catch (Exception e) {
                    // hideEffects reposts itself to the UI thread, so it is safe to call from this
                    // worker thread.
                    LogU.e(className, "showFallScreen", e);
                    hideEffects(false);
                }
            }
        });
    }

    //显示MP4
    public final void showMp4(RoomMsg msg, int times) {
        // The times argument is 0 on the first attempt and 1 on the single retry; every failure
        // path checks it to decide between retrying and giving up.
        if (isDestroyed()) {
            LogU.info(className, "showMp4 room over url", msg.bigEffect.svgaUrl);
            return;
        }
        LogU.info(className, "showMp4 url", msg.bigEffect.svgaUrl);

        EvaAnimViewV3 evaAnimView = binding.vBigEffectMp4.vMp4;
        evaAnimView.setLoop(msg.bigEffect.playCount > 0 ? msg.bigEffect.playCount : 1);
        binding.vBigEffectMp4.vMp4.setScaleType(ScaleType.CENTER_CROP);
        binding.vBigEffectMp4.vMp4.setNormalMp4(false);
        // A video mode of 0 or below falls back to 5.
        evaAnimView.setVideoMode(msg.bigEffect.mp4VideMode > 0 ? msg.bigEffect.mp4VideMode : 5);

        //下载
        ThreadL.execute(new Runnable() {
            // Set once by whichever finishes first, the download or its timeout, so only one of
            // them goes on to play, retry or end the effect.
            private final AtomicBoolean finished = new AtomicBoolean(false);
            private final UserLog log = new UserLog();

            @Override
            public void run() {
                try {
                    // Cached videos are stored under the MD5 of their URL, so the same URL always
                    // maps to the same cache file.
                    String fileName = MD5.encode(msg.bigEffect.svgaUrl);
                    File file = FileCacheL.findCacheFile("/cd/gift_video/", fileName);
                    if (file == null) {
                        log.logInfo("showMp4", "Load download " + msg.bigEffect.svgaUrl);
                        //下载超时处理
                        postDelayedToUi(new Runnable() {
                            @Override
                            public void run() {
                                if (!finished.compareAndSet(false, true)) {
                                    return;
                                }
                                if (times == 0) { //重试
                                    showMp4(msg, 1);
                                    log.logDebug("showMp4", "download overtime retry");
                                } else {
                                    log.logDebug("showMp4", "return by download retry overtime");
                                    hideEffects(false);
                                }
                                log.send("bigGift showMp4");
                            }
                        }, 120000);

                        file = FileCacheL.downloadFile(msg.bigEffect.svgaUrl, "/cd/gift_video/", fileName, true);
                        // Losing this race means the timeout has already retried or ended the
                        // effect.
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }
                        if (file == null || !file.exists()) { //下载失败处理
                            // A failed first download retries after 1 s; a failed retry ends the
                            // effect.
                            if (times == 0) {
                                postDelayedToUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMp4(msg, 1);
                                    }
                                }, 1000);
                                log.logDebug("showMp4", "download fail retry");
                            } else {
                                log.logDebug("showMp4", "return by download retry fail");
                                hideEffects(false);
                            }
                            log.send("bigGift showMp4");
                            return;
                        }
                        log.logInfo("showMp4", "download success");
                    } else {
                        log.logInfo("showMp4", "Load from local cache");
                    }

                    // Checked again after the download, which can take long enough for the room to
                    // close.
                    if (isDestroyed()) {
                        log.logInfo("showMp4", "play return by exit");
                        log.send("bigGift showMp4");
                        return;
                    }

                    //显示
                    final File videoFile = file;
                    binding.vBigEffectMp4.vMp4.setAnimListener(new IEvaAnimListener() {
                        @Override
                        public void onVideoStart(boolean isReplay) {
                            log.logInfo("showMp4", isReplay ? "onVideoStart restart" : "onVideoStart");
                        }

                        @Override
                        public boolean onVideoConfigReady(EvaAnimConfig config) {
                            log.logInfo("showMp4", "onVideoConfigReady");
                            return false;
                        }

                        @Override
                        public void c() {

                        }

                        @Override
                        public void onFailed(int errorType, String errorMsg) {
                            log.logInfo("showMp4 anim", "onFailed " + errorType + " " + errorMsg);
                            try {
                                // The cached file is deleted so that the retry downloads it again
                                // instead of replaying a file that may be corrupt.
                                videoFile.delete();
                            } catch (Exception e) {
                                LogU.logException(e);
                            }
                            if (isDestroyed()) {
                                log.logInfo("showMp4", "onFailed room over");
                                log.send("bigGift showMp4");
                                return;
                            }
                            // The player may report failure off the UI thread, so the view change
                            // and retry decision are posted to it.
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    binding.vBigEffectMp4.getRoot().setVisibility(View.GONE);

                                    if (times == 0) { //重试
                                        log.logDebug("showMp4", "onFailed retry");
                                        log.send("bigGift showMp4");
                                        postDelayedToUi(new Runnable() {
                                            @Override
                                            public void run() {
                                                showMp4(msg, 1);
                                            }
                                        }, 1000);
                                    } else {
                                        log.logDebug("showMp4", "onFailed return by retry fail");
                                        log.send("bigGift showMp4");
                                        hideEffects(false);
                                    }
                                }
                            });
                        }

                        @Override
                        public void e() {

                        }

                        @Override
                        public void onVideoRender(int currentFrame, EvaAnimConfig config) {

                        }

                        @Override
                        public void onVideoComplete(boolean isReplay) {
                            log.logInfo("showMp4", "onVideoComplete");
                            try {
                                // The listener is detached before the queue moves on, so this
                                // playback's callbacks cannot act on the next video.
                                binding.vBigEffectMp4.vMp4.setAnimListener(null);
                            } catch (Exception e) {
                                LogU.logException(e);
                            }
                            log.send("bigGift showMp4");
                            hideEffects(true);
                        }
                    });

                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                binding.vBigEffectMp4.getRoot().setVisibility(View.VISIBLE);
                                // Play starts on the UI thread; if it throws, the effect is hidden
                                // and the queue continues.
                                binding.vBigEffectMp4.vMp4.startPlay(videoFile);
                                bindUserInfo(msg);
                            } catch (Exception e) {
                                LogU.e(className, "showMp4", e);
                                binding.vBigEffectMp4.getRoot().setVisibility(View.GONE);
                                log.append("play Exception \uFF1A" + e);
                                log.send("bigGift showMp4");
                                hideEffects(false);
                            }
                        }
                    });
                } catch (Exception e) {
                    LogU.e(className, "showMp4", e);
                    // An exception after the timeout has already won is ignored, so the effect is
                    // not ended twice.
                    if (!finished.compareAndSet(false, true)) {
                        return;
                    }
                    log.append("Exception" + " \uFF1A" + e);
                    log.send("bigGift showMp4");
                    hideEffects(false);
                }
            }
        });
    }
}
