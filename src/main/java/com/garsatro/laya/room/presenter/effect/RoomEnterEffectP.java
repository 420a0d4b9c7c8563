/*
 * Plays room entry effects one at a time from a shared queue, showing an SVGA or MP4 animation
 * with the sender's head, name and content. enqueueEffect adds a message and, when nothing is
 * playing, pops the next eligible one, sets playing and picks playSvga or playMp4 by url suffix.
 * Each playback path ends in hideEffect, which hides the views, clears playing and calls
 * enqueueEffect(null) on the UI thread to pull the next item. MP4 files are cached under the MD5
 * of their url; a worker thread downloads them, racing a two-minute timeout.
 */
package com.garsatro.laya.room.presenter.effect;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ReturnBoolListener;
import com.garsatro.common.effect.svga.SvgaL;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.log.UserLog;
import com.garsatro.common.logic.FileCacheL;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewRoomEnterEffectBinding;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.msg.RoomMsg;
import com.yy.yyeva.EvaAnimConfig;
import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.util.ScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 直播间：进场特效
 */
public class RoomEnterEffectP extends RoomBaseP<RoomEnterEffectP> {


    // *******************************<💙 字段>******************************* \\
    public final List queue = Collections.synchronizedList(new ArrayList<RoomMsg>());

    /**
     * Bound in onLoad from the inflated stub and null before that; both play paths and hideEffect
     * write to it.
     */
    public MViewRoomEnterEffectBinding binding;

    /**
     * Set when a playback starts and cleared only in hideEffect. While it is true, enqueueEffect
     * just appends to the queue.
     */
    public boolean playing;


    // *******************************<💙 生命周期>******************************* \\
    public RoomEnterEffectP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        // The stub is inflated once; the effect view starts hidden until a playback shows it.
        ViewStub vsEnterMsg = findView(R.id.hc);
        binding = MViewRoomEnterEffectBinding.bind(vsEnterMsg.inflate());
        binding.getRoot().setVisibility(View.GONE);
    }

    private void bindUserInfo(RoomMsg msg) {
        // A missing user, head or name hides the whole user row rather than showing partial info;
        // content is not checked.
        if (msg.fromUser == null
                || !S.isNotEmpty(msg.fromUser.head)
                || !S.isNotEmpty(msg.fromUser.name)) {
            binding.vUserBody.setVisibility(View.GONE);
            return;
        }

        ImageU.loadPlaceholderIfNeeded(binding.ivHead, msg.fromUser.head);
        binding.tvName.setText(msg.fromUser.name);
        NameColorL.applyNameColor(binding.tvName, msg.fromUser);
        binding.tvContent.setText(msg.content);
        binding.vUserBody.setVisibility(View.VISIBLE);
    }

    private void hideEffect(boolean startNext) {
        // 隐藏特效，并继续播放队列中的下一个
        runOnUi(new Runnable() {
            @Override
            public void run() {
                binding.getRoot().setVisibility(View.GONE);
                binding.ivEffect.setVisibility(View.GONE);
                binding.vUserBody.setVisibility(View.GONE);
                binding.vMp4.setVisibility(View.GONE);
                playing = false;

                enqueueEffect(null);
            }
        });
    }


    // *******************************<💙 其他>******************************* \\
    public synchronized void enqueueEffect(RoomMsg msg) {
        // A detached view drops the message and leaves the queue as it is.
        if (modelView.isDetached()) {
            return;
        }

        // While the room is inactive or entry effects are banned, pending messages are discarded
        // along with the new one.
        if (!modelView.isActive || modelView.effectPresenter.enterEffectBanned) {
            // 不可播放时清空队列
            queue.clear();
            return;
        }

        // Messages without entry-effect data are never queued; a null msg is how callers ask for
        // the next queued item.
        if (msg != null && msg.enterEffect != null) {
            queue.add(msg);
        }

        if (playing) {
            return;
        }

        if (queue.isEmpty()) {
            return;
        }

        {
            // Pops until a hit. With effects allowed, the head is taken at once; with effects
            // banned, only entries from the current user play and others are dropped. Example:
            // under a ban, a queue of [other, mine, other] loses its first two items and plays
            // mine, leaving one queued.
            RoomMsg hitMsg = null;
            do {
                RoomMsg tmp = (RoomMsg) queue.remove(0);
                if (!modelView.effectPresenter.effectBanned) {
                    // 不禁止,第一次进入就是命中的
                    hitMsg = tmp;
                    break;
                }
                if (tmp.fromUser != null
                        && tmp.fromUser.uid == My.getUid()) {
                    // 禁止时,是自己的，认为是命中的
                    hitMsg = tmp;
                    break;
                }
            } while (!queue.isEmpty());
            msg = hitMsg;
        }

        // Reached when, under a ban, every popped entry came from another user; nothing plays and
        // playing stays false.
        if (msg == null) {
            return;
        }

        if (S.isNotEmpty(msg.enterEffect.svgaUrl)) {
            // 播放特效
            playing = true;

            if (RoomEffectP.isMp4Url(msg.enterEffect.svgaUrl)) {
                playMp4(msg);
            } else {
                playSvga(msg);
            }
        } else {
            // A message with an empty url is skipped by recursing. playing is still false, so the
            // recursive call goes on to the next queued item.
            enqueueEffect(null);
        }
    }

    public final void playSvga(RoomMsg msg) {
        LogU.info(className, "showSvga url", msg.enterEffect.svgaUrl);
        // A scaleType of 1 fits the animation; any other value, 0 included, crops it.
        ImageView.ScaleType scaleType = msg.enterEffect.scaleType == 1
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP;
        binding.ivEffect.setScaleType(scaleType);
        SvgaL.loadSimple(className, binding.getRoot(), binding.ivEffect, msg.enterEffect.svgaUrl,
                1, new SvgaL.SvgaListener() {
                    @Override
                    public void onVideoItem(SVGADrawable drawable, String md5) {
                        // User info is bound from the loader's onVideoItem callback rather than
                        // before loading starts.
                        bindUserInfo(msg);
                    }

                    @Override
                    public void onFinished() {
                        // 结束
                        hideEffect(true);
                    }

                    @Override
                    public void onError() {
                        // Both an error and a normal finish go through hideEffect, so the queue
                        // keeps moving either way.
                        hideEffect(false);
                    }
                }, new ReturnBoolListener() {
                    @Override
                    public boolean check() {
                        // 销毁
                        return isDestroyed();
                    }
                }, null, null
        );
    }

    public final void playMp4(RoomMsg msg) {
        LogU.info(className, "showMp4 url", msg.enterEffect.svgaUrl);

        // scaleType follows the same 1-means-fit rule as playSvga. A video mode of 0 or below
        // falls back to 5.
        binding.vMp4.setScaleType(msg.enterEffect.scaleType == 1 ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
        binding.vMp4.setNormalMp4(false);
        // 未配置时使用默认视频模式
        binding.vMp4.setVideoMode(msg.enterEffect.mp4VideMode > 0 ? msg.enterEffect.mp4VideMode : 5);

        ThreadL.execute(new Runnable() {
            // Single-winner flag shared by the timeout runnable, the download result and the outer
            // catch. Whichever sets it first handles the outcome, and the others back off.
            private final AtomicBoolean finished = new AtomicBoolean(false);

            // One log collects the steps of this playback and is sent when it ends.
            private final UserLog log = new UserLog();

            @Override
            public void run() {
                try {
                    // The cache key is the MD5 of the url, so repeated entries with the same
                    // effect url find the same file.
                    String resId = MD5.getMD5(msg.enterEffect.svgaUrl);
                    File file = FileCacheL.findCacheFile("/cd/enter_video/", resId);
                    if (file == null) {
                        log.logInfo("showMp4", "download " + msg.enterEffect.svgaUrl);
                        // 下载超时
                        postDelayedToUi(new Runnable() {
                            @Override
                            public void run() {
                                if (finished.compareAndSet(false, true)) {
                                    log.logDebug("showMp4", "return by download retry overtime");
                                    hideEffect(false);
                                    log.send("enter showMp4");
                                }
                            }
                        }, 120000L);

                        file = FileCacheL.downloadFile(msg.enterEffect.svgaUrl, "/cd/enter_video/", resId, true);

                        // Losing here means the timeout already ended this playback, so the
                        // downloaded file is not played.
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }

                        if (file == null || !file.exists()) {
                            log.logDebug("showMp4", "return by download retry fail");
                            hideEffect(false);
                            log.send("enter showMp4");
                            return;
                        }

                        log.logInfo("showMp4", "download success");
                    } else {
                        log.logInfo("showMp4", "from local cache");
                    }

                    // A destroyed presenter returns here without hiding the view or advancing the
                    // queue.
                    if (isDestroyed()) {
                        log.logInfo("showMp4", "play return by exit");
                        log.send("enter showMp4");
                        return;
                    }

                    final File videoFile = file;
                    // The listener is set on the worker thread before the UI post that calls
                    // startPlay, so it is already in place when playback begins.
                    binding.vMp4.setAnimListener(new IEvaAnimListener() {
                        @Override
                        public void onVideoStart(boolean b) {
                            log.logInfo("showMp4", b ? "onVideoStart restart" : "onVideoStart");
                        }

                        @Override
                        public boolean onVideoConfigReady(EvaAnimConfig evaAnimConfig) {
                            log.logInfo("showMp4", "onVideoConfigReady");

                            return false;
                        }

                        @Override
                        public void c() {

                        }

                        @Override
                        public void onFailed(int type, String msg) {
                            log.logInfo("showMp4 anim", "onFailed " + type + " " + msg);
                            try {
                                // The failed file is deleted so the next entry with this url
                                // downloads it again instead of reusing the cached copy.
                                videoFile.delete();
                            } catch (Exception e) {
                                LogU.printException(e);
                            }

                            if (isDestroyed()) {
                                log.logInfo("showMp4", "onFailed room over");
                                log.send("enter showMp4");
                                return;
                            }
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    binding.getRoot().setVisibility(View.GONE);
                                    binding.vMp4.setVisibility(View.GONE);
                                    log.logDebug("showMp4", "onFailed return by retry fail");
                                    log.send("enter showMp4");
                                    hideEffect(false);
                                }
                            });
                        }

                        @Override
                        public void e() {

                        }

                        @Override
                        public void onVideoRender(int i, EvaAnimConfig evaAnimConfig) {

                        }

                        @Override
                        public void onVideoComplete(boolean b) {
                            log.logInfo("showMp4", "onVideoComplete");
                            try {
                                // Clearing the listener before advancing keeps this playback's
                                // callbacks from firing during a later playback on the same view.
                                binding.vMp4.setAnimListener(null);
                            } catch (Exception e) {
                                LogU.printException(e);
                            }
                            log.send("enter showMp4");
                            hideEffect(true);
                        }
                    });
                    // View changes and startPlay run on the UI thread. If they throw, the effect
                    // is hidden and the queue advances.
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                binding.getRoot().setVisibility(View.VISIBLE);
                                binding.vMp4.setVisibility(View.VISIBLE);
                                binding.vMp4.startPlay(videoFile);
                                bindUserInfo(msg);
                            } catch (Exception e) {
                                LogU.e(className, "showMp4", e);
                                binding.getRoot().setVisibility(View.GONE);
                                binding.vMp4.setVisibility(View.GONE);
                                log.append("play Exception ：" + e);
                                log.send("enter showMp4");
                                hideEffect(false);
                            }

                        }
                    });
                } catch (Exception e) {
                    LogU.e(className, "showMp4", e);
                    // Reports and advances only if neither the timeout nor the download path has
                    // already set finished. If an exception is thrown after the download won
                    // finished, hideEffect is therefore not called here.
                    if (finished.compareAndSet(false, true)) {
                        log.append("Exception ：" + e);
                        log.send("enter showMp4");
                        hideEffect(false);
                    }
                }
            }
        });
    }
}
