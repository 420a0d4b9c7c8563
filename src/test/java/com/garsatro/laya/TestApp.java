package com.garsatro.laya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garsatro.common.http.HL;
import com.garsatro.common.http.HttpHost;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.page.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the job tests share: the stub server in this process with the app pointed at it through
 * its own host setting, waiting for the app's background requests, and a login through LoginL.
 */
public final class TestApp {
    /** Starts the stub server unless it runs (it is never stopped); points the app (HttpHost, IM) at it. */
    public static String startServer() throws Exception {
        String host = "http://127.0.0.1:" + StubServer.start(0).port + "/";
        System.setProperty("stub.server", host);
        HttpHost.setHost(host);
        HttpHost.setHostWeb(host + "web/");
        routerOnThisApp();
        // the user's consent on the first start, then what the launcher starts after it
        if (!DBKeyValue.isPrivacyPolicy()) {
            DBKeyValue.setPrivacyPolicy();
            MyApplication.initAppServices();
            MyApplication.initBackgroundServices();
        }
        return host;
    }

    /**
     * ARouter keeps the Application of its first init in a static field; under Robolectric each
     * test has a new Application, so navigation() without a context is pointed at this one.
     */
    static void routerOnThisApp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (the app's requests run on worker threads). */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // the looper's clock moves on too, so posted delays and layout frames run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static void idleFor(long ms) throws InterruptedException {
        idleUntil(() -> false, ms);
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started (through any context), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in by email code through LoginL, as the email login page does. */
    public static void loginByEmail(String email) throws Exception {
        startServer();
        HL.newRequest("api/oauth/email/code-get").putString("email", email).putInt("type", 106).executeModel();
        String code = StubServer.lastEmailCode(email);
        LoginL.setLoggedIn(false);
        LoginActivity activity = open(LoginActivity.class);
        LoginL.login(activity, 9, email, code);
        if (!idleUntil(LoginL::isLoggedIn, 10000)) {
            throw new AssertionError("login by email failed for " + email);
        }
        nextStarted();
    }
}
