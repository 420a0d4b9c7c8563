/*
 * Opens LauncherActivity with a push message in its intent and checks that the message's jump is
 * parsed and kept in the static LauncherActivity.pendingJump.
 */
package com.garsatro.laya.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.garsatro.laya.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launcher: a push message's jump is kept for the main page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The app's own launch intent from the package manager; LauncherBannerTest uses it too.
     */
    static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    @Test
    public void pushJumpIsKept() throws Exception {
        // pendingJump is static, so it is cleared first to keep a value left by another test from
        // passing this one.
        LauncherActivity.pendingJump = null;
        // The "message" extra is JSON whose appData field is itself a JSON string holding the
        // jump; type 3 and uid 10002 must come back out of it.
        Intent intent = launcherIntent().putExtra("message", "{\"appData\":\"{\\\"jump\\\":{\\\"type\\\":3,\\\"uid\\\":10002}}\"}");
        TestApp.open(LauncherActivity.class, intent);
        assertNotNull(LauncherActivity.pendingJump);
        assertEquals(3, LauncherActivity.pendingJump.type);
        assertEquals(10002L, LauncherActivity.pendingJump.uid);
    }
}
