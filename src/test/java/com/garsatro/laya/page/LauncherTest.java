package com.garsatro.laya.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsatro.laya.R;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.page.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Launcher: the privacy dialog, consent, then the login page; a push message's jump is kept for the main page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    @Test
    public void consentThenLogin() throws Exception {
        TestApp.freshInstall();
        assertFalse(DBKeyValue.isPrivacyPolicy());
        LauncherActivity launcher = TestApp.open(LauncherActivity.class, launcherIntent());
        TestApp.idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView agree = find(dialog.getWindow().getDecorView(), launcher.getString(R.string.b));
        assertNotNull("agree button", agree);
        agree.performClick();
        assertTrue(DBKeyValue.isPrivacyPolicy());

        assertTrue(TestApp.idleUntil(() -> {
            Intent next = TestApp.nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000));
    }

    @Test
    public void pushJumpIsKept() throws Exception {
        LauncherActivity.pendingJump = null;
        Intent intent = launcherIntent().putExtra("message", "{\"appData\":\"{\\\"jump\\\":{\\\"type\\\":3,\\\"uid\\\":10002}}\"}");
        TestApp.open(LauncherActivity.class, intent);
        assertNotNull(LauncherActivity.pendingJump);
        assertEquals(3, LauncherActivity.pendingJump.type);
        assertEquals(10002L, LauncherActivity.pendingJump.uid);
    }
}
