/*
 * Makes the seeded version data report a newer release, opens LoginActivity so the automatic check
 * runs, and waits for a showing PromptDialog that contains the version title. Its right button
 * must start an ACTION_VIEW intent for the download page. A second automatic check must then leave
 * VersionL.lastCheckTime unchanged. The seed's version object is copied first and put back in
 * finally.
 */
package com.garsatro.laya.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.logic.VersionL;
import com.garsatro.laya.page.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import stubserver.StubServer;

/**
 * Version check: with a newer version out, the automatic check (login page) shows the update
 * dialog, whose button opens the download page; a second automatic check within 6 h is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * Collects the text of every TextView under the view, depth first, one per line; ViewGroups
     * are searched recursively and other views add nothing.
     */
    static String texts(android.view.View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof android.widget.TextView) all.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void updateDialog() throws Exception {
        TestApp.startServer();
        JsonObject version = StubServer.store().seed.getAsJsonObject("version");
        // The edits below change the seed's version object in place, so a deep copy is kept to
        // restore it.
        JsonObject saved = version.deepCopy();
        try {
            version.addProperty("latest", "1.1");
            version.addProperty("prompt", 2);
            version.addProperty("versionTitle", "Version 1.1");
            // A zero check time keeps the throttle from skipping the automatic check that opening
            // the login page starts.
            VersionL.lastCheckTime = 0;
            LoginActivity page = TestApp.open(LoginActivity.class);
            while (TestApp.nextStarted() != null) ;
            // The latest dialog is polled until it is a PromptDialog that is showing.
            assertTrue("update dialog", TestApp.idleUntil(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof PromptDialog && d.isShowing();
            }, 10000));
            PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("Version 1.1"));
            // The right text view is tapped; the intent it starts must be a view intent whose data
            // ends with the download page path.
            dialog.getRightTextView().performClick();
            TestApp.idleFor(100);
            Intent download = TestApp.nextStarted();
            assertNotNull(download);
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().endsWith("web/h5/download/index.html"));

            // A second automatic check (true) right after the first must be skipped, so the stored
            // check time must not move.
            long checked = VersionL.lastCheckTime;
            VersionL.checkUpdate(page, true);
            assertEquals("throttled", checked, VersionL.lastCheckTime);
        } finally {
            // The saved copy replaces the edited object, so other tests see the original version
            // data.
            StubServer.store().seed.add("version", saved);
        }
    }
}
