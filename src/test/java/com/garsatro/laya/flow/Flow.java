package com.garsatro.laya.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.db.DBHelper;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.page.LauncherActivity;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.login.LoginIdActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.room.RoomL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the flow tests share: the stub server in this process (started once, never stopped), the
 * app pointed at it through its own host setting, following the activities the app starts, and
 * waiting on the app's background requests.
 */
final class Flow {
    static int port;

    /** A new app process: the server, the host setting, and the statics a new process starts with. */
    static void start() throws Exception {
        if (DBHelper.instance != null) DBHelper.instance.close(); // the databases of this test's app, not an earlier one's
        if (DBHelper.alternateInstance != null) DBHelper.alternateInstance.close();
        DBHelper.instance = null;
        DBHelper.alternateInstance = null;
        try {
            port = StubServer.start(Integer.getInteger("stub.port", 8765)).port;
        } catch (java.net.BindException busy) { // another JVM's server has the port
            port = StubServer.start(0).port;
        }
        String host = "http://127.0.0.1:" + port + "/";
        System.setProperty("stub.server", host); // the IM stand-in's service
        HttpHost.setHost(host);
        HttpHost.setHostWeb(host + "web/");
        LauncherActivity.showSplash = true;
        LoginL.loggedIn = null;
        ActivityL.activities.clear();
        RoomL.resetRoomState();
        // a new process has a new worker pool: tasks an earlier test left waiting hold none of it
        if (com.garsatro.common.thread.ThreadL.executor != null) com.garsatro.common.thread.ThreadL.executor.shutdownNow();
        // ARouter keeps the Application of its first init; each test has a new one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** A first start from the launcher intent up to the login page, privacy accepted on the way. */
    static LoginActivity launchToLogin() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // the privacy dialog, not a message a logout of an earlier test may still post
        String privacy = app.getString(com.garsatro.laya.R.string.privacy_title);
        assertTrue("privacy dialog", waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains(privacy), 3000));
        ((BaseDialog) dialog()).getRightButton().performClick();
        return follow(LoginActivity.class);
    }

    /** From the login page through the id login page to the main page. */
    static MainActivity loginById(LoginActivity login, String account, String password) throws Exception {
        login.binding.vAgree.performClick();
        login.binding.vLoginId.performClick();
        LoginIdActivity page = follow(LoginIdActivity.class);
        page.binding.etId.setText(account);
        page.binding.etPwd.setText(password);
        assertTrue("login button enabled", page.binding.vLogin.isEnabled());
        page.binding.vLogin.performClick();
        return follow(MainActivity.class);
    }

    /**
     * Runs the main looper (its clock moving on) until the condition holds, at most ms; a timeout of
     * 2 s or more is given three times that on the wall clock, for a loaded machine.
     */
    static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + (ms >= 2000 ? 3 * ms : ms);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** The controller of the activity follow() created last (to pause or close it). */
    static org.robolectric.android.controller.ActivityController<?> followed;

    /** An api/... call to the server as another device would make it: the answer's data, or its error. */
    static org.json.JSONObject api(String path, String token, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String text = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        org.json.JSONObject answer = new org.json.JSONObject(text);
        return path.startsWith("api/") && answer.optInt("code") == 0 ? answer.getJSONObject("data") : answer;
    }

    /** Waits for the app to start an activity of this class, then creates it with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> cls) throws InterruptedException {
        followed = Robolectric.buildActivity(cls, started(cls)).setup();
        T activity = (T) followed.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Waits for the app to start the live page's class and brings that page forward with the
     * intent, as Android does for FLAG_ACTIVITY_REORDER_TO_FRONT: the page shown stops, the live
     * page gets the new intent, restarts and resumes.
     */
    static void bringForward(org.robolectric.android.controller.ActivityController<?> page,
                             org.robolectric.android.controller.ActivityController<?> shown) throws InterruptedException {
        Intent intent = started(page.get().getClass());
        shown.pause().stop();
        page.newIntent(intent).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the next activity of this class that the app starts (those of others are passed over). */
    private static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                String name = next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
                seen.add(name);
                if (name.equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000);
        assertNotNull(cls.getSimpleName() + " not started; started: " + seen, found[0]);
        return found[0];
    }

    /** The latest dialog shown, if it is still showing. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Saves what the activity shows (its window, then the dialogs shown over it) to
     * target/shots/NAME.png, as the start example draws the screen (the test class needs
     * GraphicsMode NATIVE for real pixels).
     */
    static void shot(Activity activity, String name) throws Exception {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        com.garsatro.laya.AppStart.saveScreen(roots, new java.io.File("target/shots/" + name + ".png"));
    }

    /** Each view is shown whole inside its window: laid out, visible, not cut off at an edge. */
    static void assertWithin(View... views) {
        for (View v : views) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            View root = v.getRootView();
            assertTrue(v + " shown at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + " in " + root.getWidth() + "x" + root.getHeight(),
                    v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                            && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        }
    }

    /** Closes every dialog shown (the young-mode reminder, loading ...), so the page itself is looked at. */
    static void closeDialogs() {
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) if (d.isShowing()) d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** None of the texts is one of these placeholder words. */
    static void assertNoPlaceholder(String where, List<String> texts, List<String> placeholders) {
        for (String t : texts) assertFalse(where + " shows the placeholder " + t + " in " + texts, placeholders.contains(t));
    }

    /** The texts visible in the activity's window. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The visible texts under view, as the start example collects them. */
    private static void collect(View view, List<String> out) {
        com.garsatro.laya.AppStart.collectTexts(view, out);
    }

    /**
     * The texts visible under root, plus those of every row of its lists as the list's adapter
     * draws each row (the pages' lists are taller than Robolectric's small screen lays out).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> textsWithRows(View root) {
        List<String> out = texts(root);
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        for (RecyclerView list : lists) {
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                try {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    collect(holder.itemView, out);
                } catch (RuntimeException e) {
                    out.add("row " + i + ": " + e);
                }
            }
        }
        return out;
    }

    /** Hands a finished activity's result back to the activity that started it for a result. */
    static void deliverResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row of a list under root that shows this text, or null. */
    static View row(View root, String text) {
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        for (RecyclerView list : lists)
            for (int i = 0; i < list.getChildCount(); i++)
                if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    /** Like row, but when no laid-out row shows the text yet, scrolls the lists on by half a screen. */
    static View rowScrolling(View root, String text) {
        View row = row(root, text);
        if (row != null) return row;
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        for (RecyclerView list : lists) list.scrollBy(0, Math.max(1, list.getHeight() / 2));
        return null;
    }

    private static void lists(View view, List<RecyclerView> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) lists(group.getChildAt(i), out);
        }
    }

    /** Waits until the activity's window shows the text (a substring of one of its texts). */
    static boolean shows(Activity activity, String text, long ms) throws InterruptedException {
        return waitFor(() -> {
            for (String t : texts(activity)) if (t.contains(text)) return true;
            return false;
        }, ms);
    }

    /** Taps the view showing this text (or its nearest clickable parent), as a finger would. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
