/*
 * Provides a hidden debug toolbox with several parts: an unlock tap sequence, a test entry button
 * whose long press opens a menu, and dialogs for switching the server environment, showing
 * version, device and token details, opening a web page, showing logcat and fetching a test build.
 * The static unlockStep and unlocked fields are shared state: bindUnlockSequence advances them,
 * and bindTestEntry and showAppInfo read unlocked. An environment change writes HttpL, DBKeyValue
 * and HttpHost, logs out if needed, then restarts the process. Quick tests run private TestQuick
 * methods by reflection, only in debug builds.
 */
package com.garsatro.test;

import android.content.Intent;
import android.view.View;

import com.garsatro.common.api.listener.OnListClickStringListener;
import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.encrypt.Des;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.util.Utils;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.logcat.LogcatL;
import com.garsatro.logcat.LogcatShakeL;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动化测试工具类
 */
public class TestL {

    /**
     * Progress through the unlock sequence: 0 means not yet bound, 1 to 12 is the next expected
     * tap, 13 means complete, and -1 means a wrong tap ended the attempt. bindUnlockSequence only
     * binds at 0, and nothing here resets a -1.
     */
    public static int unlockStep;
    /**
     * Set once the sequence reaches 13; later wrong taps drop unlockStep to -1 but leave this
     * true.
     */
    public static boolean unlocked;

    /**
     * 获取当前顶层的Activity
     *
     * @return BaseActivity或null
     */
    public static BaseActivity getTopActivity() {
        // The Javadoc allows a null result when no BaseActivity is on top, and restartApp guards
        // against that before using it.
        return ActivityL.getTopBaseActivity();
    }

    /**
     * 重启应用
     */
    public static void restartApp() {
        // When no activity or launch intent is found, the relaunch is skipped but the process is
        // still killed, so the app simply exits.
        BaseActivity topActivity = TestL.getTopActivity();
        if (topActivity != null) {
            Intent intent = topActivity.getPackageManager().getLaunchIntentForPackage(topActivity.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除目标之上的Activity
                topActivity.startActivity(intent);
            }
        }
        // 结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 绑定测试入口的点击和长按事件
     *
     * @param btn 按钮
     */
    public static void bindTestEntry(View btn) {
        // Debug builds and channels flagged isAbc always get the entry; other builds need both a
        // completed unlock and UidL.isTempUidRange(). The check runs only at bind time, so
        // unlocking later has no effect until this is called again.
        if (!ChannelL.isAbc && !AppL.isDebug()) {
            if (!unlocked || !UidL.isTempUidRange()) {
                return;
            }
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 maps to TestQuick.clickTest; runQuickTest itself returns at once outside
                // debug builds, so in unlocked release builds a tap does nothing.
                runQuickTest(2);
            }
        });
        btn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The labels double as switch keys below, so each text must match its case string
                // exactly.
                List<String> items = new ArrayList<>();
                items.add("环境切换");
                items.add("版本信息");
                items.add("设备信息");
                items.add("测试H5");
                items.add("获取Token");
                items.add("显示Logcat");
                items.add("更新测试版本");
                new MenuListBottomDialog(getTopActivity())
                        .setItemsWithStringListener(items, new OnListClickStringListener() {
                            @Override
                            public void onStringItemClick(int tag, int pos, String item) {
                                switch (item) {
                                    case "环境切换":
                                        switchEnvironment();
                                        break;
                                    case "版本信息":
                                        showVersionInfo();
                                        break;
                                    case "设备信息":
                                        showDeviceInfo();
                                        break;
                                    case "测试H5":
                                        openInternalBrowser();
                                        break;
                                    case "获取Token":
                                        showToken();
                                        break;
                                    case "显示Logcat":
                                        showLogcat();
                                        break;
                                    case "更新测试版本":
                                        showUpdateTestVersion();
                                        break;
                                }
                            }
                        }).show();
                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            }
        });
    }

    /**
     * 绑定解锁步骤
     *
     * @param view 被点击的预先绑定了id的view
     */
    public static void bindUnlockSequence(View view) {
        if (unlockStep != 0) { // 已经绑定过或者已经解锁
            return;
        }
        // Step 1 arms the sequence; each listener accepts a tap only when the step matches one of
        // its own cases, otherwise it sets -1.
        unlockStep = 1;
        // 依次点击 Gd、Gd、s8、s8、s9、Yb、s9、Yb、s7、a7、s7、a7 后解锁，中途点错则失效
        view.findViewById(R.id.Gd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gd accepts steps 1 and 2, the first two taps.
                switch (unlockStep) {
                    case 1:
                    case 2:
                        unlockStep++;
                        break;
                    default:
                        // Any out-of-order tap, including one after unlocking, sets -1; no
                        // listener has a case for -1, so the attempt cannot recover.
                        unlockStep = -1;
                        break;
                }
            }
        });
        view.findViewById(R.id.s8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // s8 accepts only steps 3 and 4, the two taps right after Gd.
                switch (unlockStep) {
                    case 3:
                    case 4:
                        unlockStep++;
                        break;
                    default:
                        unlockStep = -1;
                        break;
                }
            }
        });
        view.findViewById(R.id.s9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // s9 accepts 5 and 7 so that it alternates with Yb, which accepts 6 and 8.
                switch (unlockStep) {
                    case 5:
                    case 7:
                        unlockStep++;
                        break;
                    default:
                        unlockStep = -1;
                        break;
                }
            }
        });
        view.findViewById(R.id.Yb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (unlockStep) {
                    case 6:
                    case 8:
                        unlockStep++;
                        break;
                    default:
                        unlockStep = -1;
                        break;
                }
            }
        });
        view.findViewById(R.id.s7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (unlockStep) {
                    case 9:
                    case 11:
                        unlockStep++;
                        break;
                    default:
                        unlockStep = -1;
                        break;
                }
            }
        });
        view.findViewById(R.id.a7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (unlockStep) {
                    case 10:
                    case 12:
                        unlockStep++;
                        // Worked trace: Gd 1→2→3, s8 3→4→5, s9 5→6, Yb 6→7, s9 7→8, Yb 8→9, s7
                        // 9→10, a7 10→11, s7 11→12, a7 12→13. Only this last tap passes the test;
                        // the a7 tap at step 10 leaves 11.
                        if (unlockStep > 12) {
                            unlocked = true;
                            ToastU.showShort("Good Luck");
                        }
                        break;
                    default:
                        unlockStep = -1;
                        break;
                }
            }
        });
    }

    /**
     * Maps type 0 to startTest, 1 to autoTest and any other value to clickTest, then invokes that
     * TestQuick method by reflection inside a runnable posted through HandlerL; release builds
     * return at once.
     */
    public static void runQuickTest(int type) {
        if (!AppL.isDebug()) {
            return;
        }
        // Assigned exactly once on each branch, which keeps it effectively final so the runnable
        // can capture it.
        String methodName;
        switch (type) {
            case 0:
                methodName = "startTest";
                break;
            case 1:
                methodName = "autoTest";
                break;
            default:
                methodName = "clickTest";
                break;
        }
        HandlerL.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class<?> cls = Class.forName(TestQuick.class.getName());
                    Method method = cls.getDeclaredMethod(methodName);
                    // setAccessible is needed because the TestQuick methods are private; invoke
                    // ignores the receiver for static methods, so passing the Class object works.
                    method.setAccessible(true);
                    method.invoke(cls);
                } catch (Exception e) {
                    // Any failure, such as an unknown method name, is logged rather than thrown.
                    LogU.error("TestL", methodName, e);
                }
            }
        });
    }

    /**
     * 切换测试环境
     */
    public static void switchEnvironment() {
        showEnvironmentDialog();
    }

    /**
     * 显示版本信息
     */
    public static void showVersionInfo() {
        showVersionInfoDialog();
    }

    /**
     * 显示设备信息
     */
    public static void showDeviceInfo() {
        showDeviceInfoDialog();
    }

    /**
     * 显示logcat
     */
    public static void showLogcat() {
        enableLogcat();
    }

    /**
     * 打开内置浏览器
     */
    public static void openInternalBrowser() {
        showInternalBrowserDialog();
    }

    /**
     * 显示Token信息
     */
    public static void showToken() {
        showTokenDialog();
    }

    /**
     * 输入自定义接口域名
     */
    public static void inputCustomHost() {
        showCustomHostInput();
    }

    /**
     * 重启应用
     */
    public static void relaunchApp() {
        restartApp();
    }

    /**
     * 显示内置浏览器对话框
     */
    public static void showInternalBrowserDialog() {
        PromptL.createWithDefaultLayout(TestL.getTopActivity())
                .withTitle("内部浏览器")
                .withInput("http://", 0, "请输入完整地址", "地址不能为空", true, new ResultStringListener() {
                    @Override
                    public void onStringResult(String s) {
                        String url = s;
                        // The entered text goes straight to JumpWeb.openWebUrl with no scheme
                        // handling, unlike showCustomHostInput.
                        JumpWeb.openWebUrl(url);
                    }
                })
                .showPrompt();
    }

    // ==================== Method implementations ====================

    /**
     * 显示更新测试版本对话框
     */
    public static void showUpdateTestVersion() {
        showTestUpdateDialog();
    }

    /**
     * 显示环境选择对话框
     */
    public static void showEnvironmentDialog() {
        // Current values are read only to build the message; nothing changes unless the user
        // confirms and then picks an item.
        String currentEnv = getEnvironmentName();
        String currentHost = HttpHost.getHost();

        PromptL.create(TestL.getTopActivity())
                .withTitle("环境切换")
                .withMessage("当前环境：" + currentEnv + "\n" + currentHost + "\n\n切换其他环境？")
                .withConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> items = new ArrayList<>();
                        items.add("线上正式");
                        items.add("测试环境");
                        items.add("开发环境");
                        items.add("自定义");
                        new MenuListBottomDialog(TestL.getTopActivity())
                                .setItemsWithStringListener(items, new OnListClickStringListener() {
                                    @Override
                                    public void onStringItemClick(int tag, int pos, final String item) {
                                        // Dispatch is by position, so the item order above must
                                        // stay aligned with these cases; test and dev share one
                                        // web host, and only production passes false for isTest.
                                        switch (pos) {
                                            case 0:
                                                setEnvironment(false, "https://a.prod.example/", "https://c.prod.example/web/");
                                                break;
                                            case 1:
                                                setEnvironment(true, "https://sit.staging.example/", "https://c.staging.example/web/test/");
                                                break;
                                            case 2:
                                                setEnvironment(true, "https://dev.staging.example/", "https://c.staging.example/web/test/");
                                                break;
                                            case 3:
                                                inputCustomHost();
                                                break;
                                        }
                                    }
                                })
                                .show();
                    }
                })
                .showPrompt();
    }

    /**
     * 获取当前环境名称
     */
    public static String getEnvironmentName() {
        // A false isTestEnv means production whatever host is stored; otherwise the host must
        // equal a preset string exactly, trailing slash included, or it is reported as custom.
        if (!HttpL.isTestEnv) {
            return "线上正式";
        }
        String host = HttpHost.getHost();
        if ("https://dev.staging.example/".equals(host)) {
            return "开发环境";
        } else if ("https://sit.staging.example/".equals(host)) {
            return "测试环境";
        } else {
            return "自定义";
        }
    }

    /**
     * 显示自定义输入框
     */
    public static void showCustomHostInput() {
        PromptL.createWithDefaultLayout(TestL.getTopActivity())
                .withTitle("自定义接口域名")
                .withInput(null, 0, "请输入接口域名", "不能为空", true, new ResultStringListener() {
                    @Override
                    public void onStringResult(String s) {
                        // Trimmed before the scheme check so that leading spaces do not defeat
                        // startsWith.
                        String host = s.trim();
                        // 兼容处理：如果不包含http或https，默认添加https://
                        if (!host.startsWith("http://") && !host.startsWith("https://")) {
                            host = "https://" + host;
                        }
                        // Custom hosts always mark the environment as test and reuse the test web
                        // host.
                        setEnvironment(true, host, "https://c.staging.example/web/test/");
                    }
                })
                .showPrompt();
    }

    /**
     * 设置环境并提示重启
     */
    public static void setEnvironment(boolean isTest, String host, String hostWeb) {
        saveEnvironmentAndRestart(isTest, host, hostWeb);
    }

    /**
     * 保存环境设置并处理登录状态
     */
    public static void saveEnvironmentAndRestart(boolean isTest, String host, String hostWeb) {
        // All four settings are written before the prompt appears, and the prompt cannot be
        // dismissed, so its single button is the only way on to the restart.
        HttpL.isTestEnv = isTest;
        DBKeyValue.setHostType(isTest);
        HttpHost.setHost(host);
        HttpHost.setHostWeb(hostWeb);

        PromptL.create(TestL.getTopActivity())
                .withCancelable(false)
                .withMessage("设置成功！将自动退出登录\n并自动重启应用")
                .withSingleButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When logged in, logout starts and the ThreadH's background loop polls
                        // isLoggedIn every 10 ms until it turns false, then relaunches; an
                        // interrupt only cuts one sleep short and the loop continues.
                        if (LoginL.isLoggedIn()) {
                            LoginL.logout("选择域名", null);
                            // 等待登出完成后再重启
                            new ThreadH() {
                                @Override
                                public void runInBackground() {
                                    while (LoginL.isLoggedIn()) {
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                        }
                                    }
                                    relaunchApp();
                                }
                            };
                        } else {
                            relaunchApp();
                        }
                    }
                })
                .showPrompt();
    }

    /**
     * 显示应用信息
     */
    public static void showAppInfo() {
        // Shows nothing until the unlock sequence has completed.
        if (!unlocked) return;
        String versionName = AppL.versionName;
        int versionCode = AppL.versionCode;
        // The build time is a fixed numeric literal run through the same formatter used for
        // install times; the other version dialogs repeat the same literal.
        String buildTime = TimeU.formatDateTime(Long.parseLong("1791428563668"));
        String channel = ChannelL.getChannel();
        String applicationId = AppL.getPackageName();
        String sHA1 = AppL.getSignatureFingerprint();
        PromptL.showMessage(ActivityL.getTopBaseActivity(), "version:" + versionName + " code " + versionCode
                + "\nbuildTime:" + buildTime
                + "\nchannel:" + channel
                + "\napplicationId:" + applicationId
                + "\nSHA1:" + sHA1);
    }

    public static void showTokenDialog() {
        String httpToken = HttpL.getToken();
        // Fully qualified because this DBKeyValue is a different class from the imported common
        // DBKeyValue.
        String imToken = com.garsatro.laya.db.DBKeyValue.getImToken();
        String token = "Http Token:\n" + httpToken + "\n\nIm Token:\n" + imToken;
        PromptL.create(TestL.getTopActivity())
                .withTitle("获取Token")
                .withMessage(token)
                .withConfirmButton("复制HttpToken", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the token again at tap time instead of reusing httpToken.
                        Utils.copyToClipboard(HttpL.getToken(), true);
                    }
                })
                .showPrompt();
    }

    public static void showVersionInfoDialog() {
        // Release time comes from the fixed literal, install time from AppL.lastUpdateTime.
        String releaseTime = TimeU.formatDateTime(Long.parseLong("1791428563668"));
        String installTime = TimeU.formatDateTime(AppL.lastUpdateTime);
        String versionInfo = "发布时间: " + releaseTime +
                "\n安装时间: " + installTime +
                "\n版本号: " + AppL.versionName + "    code " + AppL.versionCode +
                "\n渠道号: " + ChannelL.getChannel() +
                "\n\n接口域名: " + HttpHost.getHost() +
                "\n\nWeb域名: " + HttpHost.getHostWeb();
        PromptL.showTitleMessage(TestL.getTopActivity(), "版本信息", versionInfo);
    }

    public static void showTestUpdateDialog() {
        String urlDecodeTest = "vfOanA8d5j6P/PAN+DauhGXP6lR7Iekvlix1I3SooK2qG2UBWNMKfyZW119XeOm+";
        String urlDecodeBeta = "vfOanA8d5j6P/PAN+DauhGXP6lR7Iekvlix1I3SooK0+mO3VkgcoAztuX++q6c+3";
        String urlDecodeAbc = "vfOanA8d5j6P/PAN+DauhGXP6lR7Iekvlix1I3SooK15D6U4eWu4BA==";
        String urlDecode;
        String versionId;
        // The flags are tested in the order isAbc, isBeta, isGf, and the first true one picks the
        // string: isAbc uses urlDecodeTest, isBeta urlDecodeBeta, isGf urlDecodeAbc. The message
        // text is the same in all three branches.
        if (ChannelL.isAbc) {
            urlDecode = urlDecodeTest;
            versionId = "当前版本: " + AppL.versionName + " code " + AppL.versionCode +
                    "\n发布时间: " + TimeU.formatDateTime(Long.parseLong("1791428563668")) +
                    "\n安装时间: " + TimeU.formatDateTime(AppL.lastUpdateTime);
        } else if (ChannelL.isBeta) {
            urlDecode = urlDecodeBeta;
            versionId = "当前版本: " + AppL.versionName + " code " + AppL.versionCode +
                    "\n发布时间: " + TimeU.formatDateTime(Long.parseLong("1791428563668")) +
                    "\n安装时间: " + TimeU.formatDateTime(AppL.lastUpdateTime);
        } else if (ChannelL.isGf) {
            urlDecode = urlDecodeAbc;
            versionId = "当前版本: " + AppL.versionName + " code " + AppL.versionCode +
                    "\n发布时间: " + TimeU.formatDateTime(Long.parseLong("1791428563668")) +
                    "\n安装时间: " + TimeU.formatDateTime(AppL.lastUpdateTime);
        } else {
            // Any other channel gets a toast and no dialog.
            ToastU.showShort("暂不支持当前渠道更新");
            return;
        }
        PromptL.create(TestL.getTopActivity())
                .withTitle("更新测试版本")
                .withMessage(versionId)
                .withConfirmButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored string is decrypted with Des only when the user taps update,
                        // then handed to the external browser.
                        String url = Des.decrypt(urlDecode);
                        JumpWeb.openBrowser(url);
                    }
                })
                .showPrompt();
    }

    public static void showDeviceInfoDialog() {
        // All values are read once when the dialog opens, so they do not refresh while it is
        // shown.
        String deviceId = AppL.getDeviceId();
        String deviceInfo = "系统版本: " + AppL.sdkVersionName + " code " + AppL.sdkVersionCode +
                "\n手机厂商: " + AppL.deviceManufacturer +
                "\n手机型号: " + AppL.deviceModel +
                "\n设备ID: " + deviceId +
                "\n屏幕宽高: " + ScreenL.getScreenWidth() + "x" + ScreenL.getScreenHeight() +
                "\n屏幕密度: " + ScreenL.getDensity() +
                "\n状态栏高度: " + ScreenL.getStatusBarHeight() +
                "\n导航栏高度: " + ScreenL.queryNavigationBarHeight() +
                "\n屏幕绝对高度: " + ScreenL.getRealScreenHeight(TestL.getTopActivity());
        PromptL.showTitleMessage(TestL.getTopActivity(), "设备信息", deviceInfo);
    }

    public static void enableLogcat() {
        // Logging is enabled before the logcat view is shown, and LogcatShakeL is started last.
        LogU.enableLog();
        LogcatL.show(TestL.getTopActivity());
        LogcatShakeL.start();
    }


}
