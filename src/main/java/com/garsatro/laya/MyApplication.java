/*
 * Application entry point: it registers routes, then on the main process wires module callbacks,
 * language, crash handling and front/back tracking, and starts services. Work that needs privacy
 * consent is gated by DBKeyValue.isPrivacyPolicy. For that reason initAppServices and
 * initBackgroundServices are public static and can be called again once consent is given, while
 * initDone limits the former to one run per process. The static moduleCallback is handed to
 * ModuleL so that module code can jump, send events and read the user id through this app's logic
 * classes.
 */
package com.garsatro.laya;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.garsatro.common.BaseApplication;
import com.garsatro.common.S;
import com.garsatro.common.api.callback.AppFrontBack;
import com.garsatro.common.crash.CrashHandler;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.log.UserLogL;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.AdidL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.LanguageL;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.module.ModuleI;
import com.garsatro.common.module.ModuleL;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.consts.ImageC;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.AdL;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.logic.WebL;
import com.garsatro.laya.logic.YidunL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;

import java.lang.reflect.Method;

public class MyApplication extends BaseApplication {

    public static MyApplication getInstance() {
        return (MyApplication) S.getApplication();
    }

    /**
     * Set only once consent is seen, so calls made before consent leave it false and a later call
     * can still initialize.
     */
    public static boolean initDone;//是否已经初始化

    /**
     * Jumps go through JumpL.jumpByType with no activity and true as the last argument.
     */
    public static ModuleI moduleCallback = new ModuleI() {

        @Override
        public void jump(JumpModel jump) {
            JumpL.jumpByType(null, jump, true);
        }

        @Override
        public void sendEvent(String event, String property) {
            LoginL.onModuleEvent(event, property);
        }

        @Override
        public long getUid() {
            return My.getUid();
        }
    };

    public static void registerFrontBackCallback() {
        // Going to the background calls updateRoomService(true); returning to the foreground calls
        // it with false.
        ActivityL.addFrontBackCallback(new AppFrontBack() {
            @Override
            public void onBack(long duration) {
                LogU.info("MyApplication", "APP toBack");
                RoomL.updateRoomService(true);
            }

            @Override
            public void onFront(long duration) {
                LogU.info("MyApplication", "APP toFront");
                RoomL.updateRoomService(false);
            }
        });
    }

    /**
     * ARouter 的路由表由其编译插件在 LogisticsCenter 中注册；本构建没有该插件，
     * 这里按插件的方式（LogisticsCenter.register）注册，须在 ARouter.init 之前
     */
    public static void registerRouters() {
        try {
            // getDeclaredMethod plus setAccessible reaches the method even though it is not
            // public, and invoking it with a null receiver calls it statically.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$app");
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    @Override
    public void onCreate() {
        registerRouters();
        super.onCreate();

        // Other processes of the app skip all component setup.
        if (isMainProcess()) {
            initComponents();
        }
    }

    public static void initAppServices() {
        if (DBKeyValue.isPrivacyPolicy() && !initDone) {
            // The flag is set before the work, so a nested or repeated call cannot start it a
            // second time.
            initDone = true;

            AppL.init();

            AdidL.initAdid(getInstance());

            TimeL.syncSystemTime();
            AppL.reportDevice();
            // Crash reporting is handed to a background runnable instead of running inline.
            ThreadL.runInBackground(new Runnable() {
                @Override
                public void run() {
                    UserLogL.reportCrash(null);
                }
            });

            AdL.requestStartBanner();
        }
    }

    //App启动后继续进行的耗时操作
    public static void initBackgroundServices() {
        //未同意过隐私政策暂时不做任何耗时初始化
        if (!DBKeyValue.isPrivacyPolicy()) {
            // This method has no run-once flag, so each call after consent runs both steps again.
            return;
        }

        //盾防护
        YidunL.init();

        // ImL.init runs from the onRun of a ThreadH built with 10, not directly on this call.
        new ThreadH(10) {
            @Override
            public void onRun() {
                ImL.init();
            }
        };
    }


    public final void initComponents() {
        ImageU.preloadResources(ImageC.images);

        ModuleL.setInstance(moduleCallback);

        LanguageL.initLanguage();

        CrashHandler.getInstance().init();

        WebL.clearWebViewLock();

        registerFrontBackCallback();

        initAppServices();

        initBackgroundServices();
    }
}
