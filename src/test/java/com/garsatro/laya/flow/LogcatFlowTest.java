package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.logcat.LogcatAdapter;
import com.garsatro.logcat.LogcatL;
import com.garsatro.test.TestL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The logcat viewer from the test panel: unlocked on the login page by a tester with a temp uid,
 * its long-press menu's "显示Logcat" asks for the overlay permission, and once that is granted the
 * float view lists the log, and its filter selects the latest matching line and highlights the others.
 */
@RunWith(RobolectricTestRunner.class)
public class LogcatFlowTest {
    /** The unlock order of the test switch's buttons (as TestUnlockTest taps them). */
    static final int[] SEQUENCE = {R.id.Gd, R.id.Gd, R.id.s8, R.id.s8, R.id.s9, R.id.Yb, R.id.s9, R.id.Yb, R.id.s7, R.id.a7, R.id.s7, R.id.a7};

    @After
    public void tearDown() {
        LogcatL.destroy();
        LogcatL.wantShow = false;
        LogcatL.resetRetry();
        LogcatL.receiverRegistered = false;
        LogcatL.windowManager = null;
        com.garsatro.logcat.LogcatShakeL.instance = null; // it listens on this test's application
        com.garsatro.logcat.LogcatShakeL.listening = false;
        com.garsatro.logcat.LogcatShakeL.callbacksRegistered = false;
        LogU.debugEnabled = false;
        TestL.unlocked = false;
        TestL.unlockStep = 0;
        My.uid = null;
    }

    @Test
    public void logcatFromTestPanel() throws Exception {
        TestL.unlockStep = 0;
        TestL.unlocked = false;
        LoginActivity login = Flow.launchToLogin();
        login.binding.vLogo.performLongClick();
        for (int id : SEQUENCE) login.binding.inTestSwitch.getRoot().findViewById(id).performClick();
        assertTrue(TestL.unlocked);
        My.setUid(25000L); // a tester's temp account
        LoginActivity panel = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // no overlay permission: a hint and the system's overlay settings
        AppOpsManager ops = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), panel.getPackageName(), AppOpsManager.MODE_ERRORED);
        openLogcat(panel);
        assertEquals("请开启悬浮窗权限，开启后将自动弹出日志", ShadowToast.getTextOfLatestToast());
        Intent settings = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) settings = next;
        assertNotNull(settings);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // granted: the float view comes up by itself with the log, and the filter marks its lines
        shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), panel.getPackageName(), AppOpsManager.MODE_ALLOWED);
        LogU.write(android.util.Log.INFO, "FlowTag", "apple pie");
        LogU.write(android.util.Log.INFO, "FlowTag", "apple tart");
        LogU.write(android.util.Log.INFO, "FlowTag", "banana split");
        assertTrue("float view shown", Flow.waitFor(() -> LogcatL.attached, 3000));
        LogcatAdapter adapter = LogcatL.floatView.adapter;
        assertTrue("log lines", Flow.waitFor(() -> lineOf(adapter, "banana split") >= 0, 2000));
        LogcatL.floatView.filterEdit.setText("apple");
        // the latest match is selected, the other matches highlighted, the rest left plain
        assertEquals(lineOf(adapter, "apple tart"), adapter.selectedPosition);
        assertEquals(LogcatAdapter.selectedRow, background(adapter, lineOf(adapter, "apple tart")));
        assertEquals(LogcatAdapter.searchHighlight, background(adapter, lineOf(adapter, "apple pie")));
        assertEquals(Color.TRANSPARENT, background(adapter, lineOf(adapter, "banana split")));
    }

    static void openLogcat(LoginActivity panel) throws Exception {
        assertTrue("test entry bound: unlocked " + TestL.unlocked + " uid " + com.garsatro.common.logic.UidL.currentUid(), panel.binding.vTestEnter.performLongClick());
        Flow.waitFor(() -> Flow.dialog() != null && Flow.texts(Flow.dialog().getWindow().getDecorView()).contains("显示Logcat"), 2000);
        Flow.tap(Flow.dialog().getWindow().getDecorView(), "显示Logcat");
        Flow.waitFor(() -> false, 100);
    }

    static int lineOf(LogcatAdapter adapter, String text) {
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getEntry(i).message.contains(text)) return i;
        return -1;
    }

    static int background(LogcatAdapter adapter, int position) {
        LogcatAdapter.Holder holder = adapter.createViewHolder(LogcatL.floatView.recyclerView, 0);
        adapter.bindViewHolder(holder, position);
        View row = holder.itemView;
        assertTrue(((TextView) row).getText().length() > 0);
        return ((ColorDrawable) row.getBackground()).getColor();
    }
}
