/*
 * Shows room entry notices one at a time from a synchronized queue. onMessageLoaded checks and
 * queues a message, then showNextNotice takes the head only while the root view is GONE, so the
 * root's visibility works as the busy flag: INVISIBLE while content loads, VISIBLE while it
 * animates. SVGA URLs go to showSvgaNotice, webp or gif URLs go straight to showNoticeView, and
 * other images come from the static drawable cache or a network load through cacheAndShowBitmap.
 * Each path ends in advanceNotice, which calls showNextNotice again to take the next entry. onLoad
 * must run first, since it sets binding.
 */
package com.garsatro.laya.room.presenter.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ReturnBoolListener;
import com.garsatro.common.effect.svga.SvgaL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewRoomEnterNoticeBinding;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.model.SvgaModel;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.msg.RoomMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进场效果（时间排队处理）
 */
public class RoomEnterNoticeP extends RoomBaseP<RoomEnterNoticeP> {

    /**
     * Static, so it is shared by every instance and outlives any one room; it is keyed by the
     * exact URL string and holds BitmapDrawable values. In this class, entries are only ever put
     * by cacheAndShowBitmap.
     */
    public static final Map drawableCache = new HashMap();

    /**
     * Pending RoomMsg entries in arrival order: added at the tail in onMessageLoaded and removed
     * from index 0 in showNextNotice.
     */
    public final List noticeQueue = Collections.synchronizedList(new ArrayList());
    /**
     * Null until onLoad inflates the stub.
     */
    public MViewRoomEnterNoticeBinding binding;

    public RoomEnterNoticeP(RoomModelView modelView) {
        super(modelView);
    }


    /**
     * Drops all pending notices and returns the root to GONE, the idle state, so the next
     * showNextNotice call is not held at the wait check.
     */
    @Override
    public void onPrepare() {
        LogU.printMsg(className, "clean");
        noticeQueue.clear();
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
            binding.getRoot().clearAnimation();
        }
    }

    @Override
    public void onLoad() {
        // A ViewStub can be inflated only once, so onLoad is expected to run a single time per
        // instance.
        ViewStub stub = findView(R.id.z8);
        binding = MViewRoomEnterNoticeBinding.bind(stub.inflate());
        // GONE is the idle state that showNextNotice requires before it starts a notice.
        binding.getRoot().setVisibility(View.GONE);
    }


    //------------------------------------------通知----------------------------------------------
    public void onMessageLoaded(Object message) {
        // Messages that arrive after destruction are dropped and never queued.
        if (isDestroyed()) {
            LogU.printMsg(className, "loadOK over");
            return;
        }
        RoomMsg m = (RoomMsg) message;
        // Later steps read m.fromUser.style.comeUrl and comeContent without null checks, so
        // messages missing any of these are rejected here.
        if (m == null
                || S.isEmpty(m.comeContent)
                || m.fromUser == null
                || m.fromUser.style == null
                || S.isEmpty(m.fromUser.style.comeUrl)) {
            LogU.printMsg(className, "loadOK m error");
            return;
        }
        LogU.printMsg(className, "loadOK add");
        // If a notice is already running, showNextNotice returns at its wait check and this
        // message stays queued until the running one calls advanceNotice.
        noticeQueue.add(m);
        showNextNotice();
    }

    /**
     * Synchronized, and the root is set to INVISIBLE inside the lock, so a second caller waiting
     * on the lock then sees a non-GONE root and returns without taking another entry.
     */
    public final synchronized void showNextNotice() {
        try {

            if (isDestroyed()) {
                LogU.printMsg(className, "showNotice over");
                return;
            }

            // Both INVISIBLE (loading) and VISIBLE (animating) count as busy.
            if (binding.getRoot().getVisibility() != View.GONE) {
                LogU.printMsg(className, "showNotice wait");
                return;
            }

            RoomModelView modelView = this.modelView;
            // Notices are discarded, not kept for later, while the room is inactive.
            if (!modelView.isActive) {
                noticeQueue.clear();
                return;
            }

            // The same happens while the big effect is showing: the whole queue is cleared rather
            // than delayed.
            if (modelView.effectPresenter.bigEffectP != null && modelView.effectPresenter.bigEffectP.isShowing) {
                noticeQueue.clear();
                return;
            }

            // Once the queue is empty, the root is set back to GONE so that the next queued
            // message can start at once.
            if (noticeQueue.isEmpty()) {
                binding.getRoot().setVisibility(View.GONE);
                LogU.printMsg(className, "showNotice empty");
                return;
            }

            LogU.printMsg(className, "showNotice start");
            RoomMsg m = (RoomMsg) noticeQueue.remove(0);
            // Both child containers are hidden first, because only the one for the chosen path is
            // made visible later.
            binding.vRoomEnterNotice.setVisibility(View.GONE);
            binding.vRoomEnterNoticeAnim.setVisibility(View.GONE);
            // INVISIBLE marks the presenter busy while the bitmap or SVGA loads, without showing a
            // half-filled card.
            binding.getRoot().setVisibility(View.INVISIBLE);

            String comeUrl = m.fromUser.style.comeUrl;

            if (SvgaL.isSvgaUrl(comeUrl)) {
                showSvgaNotice(comeUrl, m.fromUser, m.comeContent);
            } else {

                // This is a substring test anywhere in the URL, so a URL such as "x.gif?s=1" also
                // matches. A null drawable makes showNoticeView load the URL through ImageU.
                if (comeUrl.contains(".webp") || comeUrl.contains(".gif")) {
                    LogU.printMsg(className, "showNotice webp or gif");
                    showNoticeView(m.fromUser, comeUrl, null, m.comeContent);
                    return;
                }

                // A key mapped to null falls through to the network load below.
                if (drawableCache.containsKey(comeUrl)) {
                    BitmapDrawable drawable = (BitmapDrawable) drawableCache.get(comeUrl);
                    if (drawable != null) {
                        LogU.printMsg(className, "showNotice loadBg from cache");
                        showNoticeView(m.fromUser, comeUrl, drawable, m.comeContent);
                        return;
                    }
                }
                LogU.printMsg(className, "showNotice loadBg from http");
                // The callback may arrive off the UI thread; cacheAndShowBitmap switches to it.
                // comeUrl is the same string as m.fromUser.style.comeUrl.
                ImageU.loadBitmap(m.fromUser.style.comeUrl, bitmap -> {
                    cacheAndShowBitmap(comeUrl, m, bitmap);
                });
            }
        } catch (Exception e) {
            // Any exception here is logged and swallowed.
            LogU.printError(e);
        }
    }


    /**
     * After destruction the result is neither cached nor shown.
     */
    public final void cacheAndShowBitmap(String url, RoomMsg m, Bitmap bitmap) {
        if (isDestroyed()) {
            return;
        }
        runOnUi(() -> {
            // A successful load is cached under its URL before it is shown, so later notices with
            // the same URL skip the network.
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                drawableCache.put(url, drawable);
                showNoticeView(m.fromUser, url, drawable, m.comeContent);
            } else {
                // On a failed load the root goes back to GONE before advancing, so one bad image
                // does not hold up the notices after it.
                binding.getRoot().setVisibility(View.GONE);
                advanceNotice(RoomEnterNoticeP.this);
            }
        });
    }

    //展示图片或者动图的动画效果
    public final void showNoticeView(UserModel user, String url, BitmapDrawable drawable, String noticeContent) {

        // vRoomEnterNotice is the container for the image card; the SVGA path uses
        // vRoomEnterNoticeAnim instead.
        binding.vRoomEnterNotice.setVisibility(View.VISIBLE);
        //加载图片或者动图
        if (drawable != null) {
            // A ready drawable comes from the cache or a fresh load; the URL is recorded on the
            // view through ImageU.setLoadTag.
            binding.ivRoomEnterNoticeBg.setImageDrawable(drawable);
            ImageU.setLoadTag(binding.ivRoomEnterNoticeBg, url);
        } else {
            ImageU.loadFitCenterIfNeeded(binding.ivRoomEnterNoticeBg, url);
        }

        //名字头像
        ImageU.loadPlaceholder(binding.ivRoomEnterNoticeHead, user.head);
        binding.tvRoomEnterNoticeName.setText(user.name);
        // A style colour of 0 means unset and falls back to 0xfffff42f. NameColorL.applyNameColor
        // runs after this fallback.
        binding.tvRoomEnterNoticeName.setTextColor(user.style.comeNameColor == 0 ? 0xfffff42f : user.style.comeNameColor);
        NameColorL.applyNameColor(binding.tvRoomEnterNoticeName, user);

        //进场内容
        binding.tvRoomEnterNoticeContent.setText(noticeContent);
        // A content colour of 0 falls back to 0xffffffff.
        binding.tvRoomEnterNoticeContent.setTextColor(user.style.comeContentColor == 0 ? 0xffffffff : user.style.comeContentColor);

        //点击卡片
        binding.getRoot().setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Tapping the card opens the dialog for the user who entered.
                getRoomView(RoomEnterNoticeP.this).showUserDialog(user);
            }
        });

        //展示动画
        AnimationSet set = new AnimationSet(true);
        // Entry: fades from 0 to 1 while sliding from half the card's own width to the right (to
        // the left for RTL languages) back to its place.
        set.addAnimation(new AlphaAnimation(0, 1));
        set.addAnimation(
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, ScreenL.isRtlLanguage() ? -0.5f : 0.5f,
                        Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0
                ));
        // The entry animation lasts 1000 ms. It decelerates, so the card slows as it settles.
        set.setDuration(1000);
        set.setInterpolator(new DecelerateInterpolator());
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the chain here if the presenter was destroyed during the entry animation.
                if (isImageNoticeOver(RoomEnterNoticeP.this)) return;
                //延迟隐藏
                Animation remove = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, ScreenL.isRtlLanguage() ? 1 : -1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
                // Exit: the card holds for a 1000 ms offset, then slides one full width to the
                // left (to the right for RTL) over 500 ms. With the 1000 ms entry and the 500 ms
                // gap below, each image notice takes about 3000 ms.
                remove.setDuration(500);
                remove.setStartOffset(1000);
                remove.setInterpolator(new AccelerateInterpolator());
                remove.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Stops the chain here if the presenter was destroyed during the exit
                        // animation.
                        if (isMsgNoticeOver(RoomEnterNoticeP.this)) return;
                        // GONE opens the busy gate before the next notice is started 500 ms later.
                        binding.getRoot().setVisibility(View.GONE);
                        //进入下一条通知
                        postDelayedToUi(() -> advanceNotice(RoomEnterNoticeP.this), 500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.getRoot().startAnimation(remove);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The root was INVISIBLE, so making it VISIBLE while the animation starts avoids a frame
        // at its final position.
        binding.getRoot().startAnimation(set);
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * vRoomEnterNoticeAnim hosts the SVGA view and the head, name and content views that are drawn
     * into its layers.
     */
    public final void showSvgaNotice(String url, UserModel user, String noticeContent) {
        binding.vRoomEnterNoticeAnim.setVisibility(View.VISIBLE);
        SvgaL.loadSimple(
                className,
                binding.getRoot(),
                binding.ivRoomEnterNoticeSvga,
                url,
                1,
                new SvgaL.SvgaListener() {
                    @Override
                    public void onFinished() {
                        // Advances at once; this listener does not reset the root's visibility, so
                        // showNextNotice starts the next entry only if the root is GONE by then.
                        advanceNotice(RoomEnterNoticeP.this);
                    }

                    @Override
                    public void onVideoItem(SVGADrawable drawable, String fileUrl) {

                    }

                    @Override
                    public void onError() {
                        // The error is handled on the UI thread; the root is set back to GONE
                        // before advancing so the queue keeps moving.
                        runOnUi(() -> {
                            binding.getRoot().setVisibility(View.GONE);
                            advanceNotice(RoomEnterNoticeP.this);
                        });
                    }
                },
                new ReturnBoolListener() {
                    @Override
                    public boolean check() {
                        // This check returns true after destruction.
                        return isSvgaNoticeOver(RoomEnterNoticeP.this);
                    }
                },
                new SvgaL.SvgaBitmapLisnter() {
                    @Override
                    public Bitmap getBitmap() {
                        // The user's head image is cropped to a circle before it goes to
                        // createEntity.
                        return ImageU.toCircleBitmap(ImageU.getBitmap(user.head));
                    }
                },
                new SvgaL.SvgaDynamicListener() {
                    @Override
                    public SVGADynamicEntity createEntity(Bitmap headBitmap) {
                        //配置svga的动态参数
                        if (user.style.comeSvga == null) {
                            // Defaults are written onto the user's own style object, so later
                            // notices for the same UserModel reuse them: a 750x200 design, a 59x59
                            // "head" layer and 207x30 "name" and "content" layers.
                            user.style.comeSvga = new SvgaModel();
                            user.style.comeSvga.svgaWidth = 750;
                            user.style.comeSvga.svgaHeight = 200;

                            user.style.comeSvga.headKey = "head";
                            user.style.comeSvga.headWidth = 59;
                            user.style.comeSvga.headHeight = 59;

                            user.style.comeSvga.nameKey = "name";
                            user.style.comeSvga.nameWidth = 207;
                            user.style.comeSvga.nameHeight = 30;

                            user.style.comeSvga.contentKey = "content";
                            user.style.comeSvga.contentWidth = 207;
                            user.style.comeSvga.contentHeight = 30;
                        } else {
                            // An existing layout is kept and only logged.
                            LogU.printValue(getTag(RoomEnterNoticeP.this), "svga", user.style.comeSvga);
                        }
                        //动画区域
                        SvgaL.adapterDynamicItemWH(
                                binding.ivRoomEnterNoticeSvga,
                                ScreenL.getScreenWidth(),
                                user.style.comeSvga.svgaWidth,
                                user.style.comeSvga.svgaWidth,
                                user.style.comeSvga.svgaHeight
                        );
                        //头像
                        binding.ivRoomEnterNoticeSvgaHead.setImageBitmap(headBitmap);
                        // Each item is sized from the screen width, the design width svgaWidth and
                        // the item's own design size, the same way as the SVGA view above.
                        SvgaL.adapterDynamicItemWH(
                                binding.ivRoomEnterNoticeSvgaHead,
                                ScreenL.getScreenWidth(),
                                user.style.comeSvga.svgaWidth,
                                user.style.comeSvga.headWidth,
                                user.style.comeSvga.headHeight
                        );
                        //名字
                        binding.tvRoomEnterNoticeSvgaName.setText(user.name);
                        // Here an unset name colour falls back to 0xffffffff, not to the
                        // 0xfffff42f used by the image card.
                        binding.tvRoomEnterNoticeSvgaName.setTextColor(user.style.comeNameColor == 0 ? 0xffffffff : user.style.comeNameColor);
                        SvgaL.adapterDynamicItemWH(
                                binding.tvRoomEnterNoticeSvgaName,
                                ScreenL.getScreenWidth(),
                                user.style.comeSvga.svgaWidth,
                                user.style.comeSvga.nameWidth,
                                user.style.comeSvga.nameHeight
                        );
                        //内容
                        binding.tvRoomEnterNoticeSvgaContent.setText(noticeContent);
                        binding.tvRoomEnterNoticeSvgaContent.setTextColor(user.style.comeContentColor == 0 ? 0xffffffff : user.style.comeContentColor);
                        SvgaL.adapterDynamicItemWH(
                                binding.tvRoomEnterNoticeSvgaContent,
                                ScreenL.getScreenWidth(),
                                user.style.comeSvga.svgaWidth,
                                user.style.comeSvga.contentWidth,
                                user.style.comeSvga.contentHeight
                        );
                        // Binds the three filled views to their layer keys in the animation.
                        return SvgaL.createDynamicEntity(
                                binding.ivRoomEnterNoticeSvgaHead,
                                user.style.comeSvga.headKey,
                                binding.tvRoomEnterNoticeSvgaName,
                                user.style.comeSvga.nameKey,
                                binding.tvRoomEnterNoticeSvgaContent,
                                user.style.comeSvga.contentKey
                        );
                    }
                }
        );
    }

    /**
     * All three "over" checks below only test isDestroyed.
     */
    public static boolean isSvgaNoticeOver(RoomEnterNoticeP p) {
        return p.isDestroyed();
    }

    public static boolean isImageNoticeOver(RoomEnterNoticeP p) {
        return p.isDestroyed();
    }

    public static boolean isMsgNoticeOver(RoomEnterNoticeP p) {
        return p.isDestroyed();
    }

    public static String getTag(RoomEnterNoticeP p) {
        return p.className;
    }

    public static RoomModelView getRoomView(RoomEnterNoticeP p) {
        return p.modelView;
    }

    /**
     * Returns the shared static cache itself.
     */
    public static Map getDrawableCache() {
        return drawableCache;
    }

    /**
     * Goes back through the synchronized showNextNotice, so the busy and room checks apply again.
     */
    public static void advanceNotice(RoomEnterNoticeP p) {
        p.showNextNotice();
    }

    public static void showBitmapNotice(RoomEnterNoticeP p, UserModel user, String url, BitmapDrawable drawable, String noticeContent) {
        p.showNoticeView(user, url, drawable, noticeContent);
    }
}
