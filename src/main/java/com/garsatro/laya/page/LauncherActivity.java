/*
 * Runs the startup screen: on first entry it gates on privacy consent, starts app services, then
 * either waits for a startup banner or holds the screen about one second before goNext opens the
 * main page when logged in and the login page otherwise. The static showSplash flag, cleared in
 * onLeave, makes later entries go straight to goNext. A jump from an FCM intent or a banner click
 * is kept in the static pendingJump.
 */
package com.garsatro.laya.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.garsatro.common.BaseApplication;
import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptH;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.LinkModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.MyApplication;
import com.garsatro.laya.databinding.ActivityLauncherBinding;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.jump.JumpPage;
import com.garsatro.laya.logic.AdL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.main.home.HomeHotFragment;
import com.garsatro.test.TestL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 启动页Activity。
 * 展示启动画面和启动广告，之后跳转首页；
 * 若用户未登录则跳转登录页。
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding> {

    /**
     * 是否走启动页流程（协议检查、初始化、等待和广告），离开启动页后置为false
     */
    public static boolean showSplash = true;
    /**
     * Static so it outlives this activity instance; filled by handleFcmMessage or by a banner
     * click just before goNext.
     */
    public static JumpModel pendingJump;


    /**
     * 处理启动页收到的Intent。
     * 若已存在首页但用户已退出登录，则关闭首页；
     * 同时处理FCM推送消息中的跳转指令。
     *
     * @param intent 收到的Intent
     * @return 无需中断流程返回true，已跳转首页返回false
     */
    @Override
    public boolean isIntentValid(Intent intent) {
        // With a main page already open but the user logged out, pages of type 3 are finished; the
        // uid text is shown only on the test channel.
        if (ActivityL.hasMainPage()) {
            if (!LoginL.isLoggedIn()) {// 存在首页但已退出登录
                ActivityL.finishOfType(3);
                String msg = "getIntentData isExistMainActivity isLogout uid = " + My.getUid();
                if (ChannelL.isTestChannel) {
                    LogU.print(className, msg);
                    PromptL.showMessage(activity, msg);
                }
            }
        }

        String message = intent.getStringExtra("message");
        // A parsed jump with a main page present goes to the main page at once and returns false;
        // with no main page, pendingJump stays set and normal startup continues.
        if (handleFcmMessage(message) && ActivityL.hasMainPage()) {
            JumpPage.toMainPage(activity, -1, true);
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void initData() {
        // Without stored consent the privacy dialog is shown and setup stops here; its accept
        // button records consent and calls initData again, which then passes this check.
        if (showSplash) {
            if (!DBKeyValue.isPrivacyPolicy()) {// 未同意用户协议和隐私政策时，先显示协议弹窗
                showPrivacyDialog();
                return;
            }
            MyApplication.initAppServices();
            MyApplication.initBackgroundServices();
            if (LoginL.isLoggedIn()) {// 已登录时，在启动页显示时预加载首页
                HomeHotFragment.preloadHomePage();
            }

            TestL.runQuickTest(0);
        }

        if (showSplash) {
            // Waiting for a banner happens only for a logged-in user outside debug builds;
            // otherwise the fixed minimum delay below applies.
            if (LoginL.isLoggedIn() && !AppL.isDebug()) {// 已登录且非debug时，进等待和显示广告逻辑
                waitForAd();
            } else {// Debug和未登录直接进下一步
                // 自应用启动起至少显示启动页1秒
                long disMS = System.currentTimeMillis() - BaseApplication.startTime;
                LogU.logValue(className, "load ", "disMS " + disMS);
                // The delay shrinks by the time already spent since app start: 400 ms elapsed
                // gives 1000 - 400 = 600 ms before goNext.
                postDelayedTask(new Runnable() {
                    @Override
                    public void run() {
                        goNext();
                    }
                }, 1000L - disMS);
            }
        } else {
            goNext();
        }
    }


    /**
     * 解析FCM推送消息中的跳转指令。
     *
     * @param fcmMessage FCM消息字符串
     * @return 若成功解析跳转指令返回true，否则返回false
     */
    public final boolean handleFcmMessage(String fcmMessage) {
        // Returns false for an empty message, a parse failure or a payload without a jump object;
        // only a present jump object yields true.
        if (S.isNotEmpty(fcmMessage)) {// fcm消息不为空时，进行解析
            try {
                LogU.logValue(className, "fcmMessage", fcmMessage);
                JSONObject message = new JSONObject(fcmMessage);
                // appData arrives as a JSON string inside the message, so it is parsed a second
                // time; a missing appData key throws and lands in the catch.
                JSONObject appData = new JSONObject(message.getString("appData"));
                JSONObject jumpData = appData.optJSONObject("jump");
                if (jumpData != null) {
                    pendingJump = (JumpModel) new JumpModel().read(jumpData);
                    return true;
                }
            } catch (Exception e) {
                LogU.logException(e);
            }
        }
        return false;
    }

    /**
     * 启动流程结束后跳转到登录页或首页。
     * 用同步保护防止重复调用，用户未登录时跳转到登录页，否则跳转到首页。
     */
    public void goNext() {
        // Reached from the countdown timer, skip button, banner click and the background waiter;
        // the lock plus the closed check stop a later caller once the page has closed.
        synchronized (this) {// 防止异步任务或界面多次并发调用
            if (isPageClosed()) {
                return;
            }

            pagePresenter.release();

            if (LoginL.isLoggedIn()) {
                JumpPage.toMainPage(activity, -1, true);
            } else {
                com.garsatro.common.jump.JumpPage.startPage(activity, LoginActivity.class);
                overridePendingTransition(R.anim.b, R.anim.c);
            }
        }
    }

    @Override
    public void onLeave() {
        // 之后不再走启动页流程
        showSplash = false;
    }

    @Override
    public void finishWithError() {
    }

    /**
     * Polls every 100 ms until both AdL.startBanner and its bitmap are set or 3000 ms have passed
     * since app start; if 1200 ms have already passed, it waits at most about 1800 ms more.
     */
    public final void waitForAd() {
        // 在后台线程等待启动广告就绪，超时后直接进入下一步
        new ThreadH() {
            @Override
            public void runInBackground() {
                // 自应用启动起最多等待 3000 毫秒
                while ((System.currentTimeMillis() - BaseApplication.startTime) < 3000L) {
                    if (AdL.startBanner != null && AdL.startBannerBitmap != null) {
                        // 广告已就绪，回到 UI 线程显示
                        LauncherActivity.this.postTask(new Runnable() {
                            @Override
                            public void run() {
                                onBannerReady(LauncherActivity.this, AdL.startBanner, AdL.startBannerBitmap);
                            }
                        });
                        // Returning here skips the timeout goNext below, so this thread schedules
                        // either showBanner or goNext, never both.
                        return;
                    }

                    // 未超时且广告未就绪，休眠 100ms 继续等待
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ignored) {
                    }
                }
                LauncherActivity.this.postTask(new Runnable() {
                    @Override
                    public void run() {
                        goNext();
                    }
                });
            }
        };
    }

    public static void onBannerReady(LauncherActivity activity, BannerModel banner, Bitmap bitmap) {
        activity.showBanner(banner, bitmap);
    }

    public final void showBanner(BannerModel e, Bitmap bitmap) {
        if (isPageClosed()) {
            return; // 已结束则不展示广告
        }

        // 显示启动广告
        binding.ivBanner.setImageBitmap(bitmap);
        // Display time comes from interval in seconds: interval 5 gives 5000 ms, while 0 or
        // negative keeps the 3000 ms default; the same value drives both the countdown ring and
        // the goNext timer.
        long delayTime = 3000L;
        if (e.interval > 0) {
            delayTime = e.interval * 1000L;
        }

        // 跳过按钮点击事件
        binding.tvSkip.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                goNext();
            }
        });

        // 跳过按钮圆环样式和倒计时
        int colorPrimary = ColorL.primaryColor;
        binding.vSkipCountdown.setupArc(colorPrimary, colorPrimary,
                ScreenL.dpToPx(31.0F),  // 圆环直径
                0, ScreenL.dpToPx(2.0F), 0, 360);
        binding.vSkipCountdown.setDuration(delayTime);
        binding.vSkipCountdown.startCountdown(0L);
        postDelayedTask(new Runnable() {
            @Override
            public void run() {
                goNext();
            }
        }, delayTime);

        // Without a jump type above 0 the image stays unclickable and only skip or the timer
        // leave; the title label also needs a non-empty title.
        if (e.jump != null && e.jump.type > 0) {// 可跳转时，添加title显示和点击事件
            binding.ivBanner.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    pendingJump = e.jump;
                    goNext();
                }
            });
            if (S.isNotEmpty(e.title)) {
                binding.tvJump.setText(e.title);
                binding.tvJump.setVisibility(View.VISIBLE);
            }
        }

        // 显示广告区域
        binding.vBanner.setVisibility(View.VISIBLE);
    }

    public final void showPrivacyDialog() {
        // The dialog cannot be cancelled, so the user must pick a button: the first kills the app
        // process, the second stores consent and reruns initData.
        PromptH prompt = PromptL.create(activity)
                .setTitle(com.garsatro.laya.R.string.privacy_title)
                .setButtons(com.garsatro.laya.R.string.m, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        },
                        com.garsatro.laya.R.string.b, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DBKeyValue.setPrivacyPolicy();
                                initData();
                            }
                        })
                .setCancelable(false);

        // Two web page URLs built from HttpHost are passed in order, with the "#" marker and the
        // content text, to ViewL.setLinkText.
        List<LinkModel> links = new ArrayList<>();
        links.add(new LinkModel(HttpHost.getWebUrl("h5/user_rights/index.html")));
        links.add(new LinkModel(HttpHost.getWebUrl("h5/privacy_rights/index.html")));

        ViewL.setLinkText(prompt.dialog.getContentView(),
                S.toStringSafe(com.garsatro.laya.R.string.H),
                "#",
                links, true);
        prompt.dialog.setContentGravity(Gravity.START).show();
    }

}
