/*
 * Logs in, loads the start banner through AdL until its bitmap is ready, then opens
 * LauncherActivity as a fresh start and checks that the banner shows. After that, the skip button
 * must start MainActivity.
 */
package com.garsatro.laya.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garsatro.common.BaseApplication;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.logic.AdL;
import com.garsatro.laya.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launcher, logged in: the start banner from the server shows with its skip button, which leads to the main page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherBannerTest {

    @Test
    public void bannerThenSkip() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        // Clears the banner cached by earlier runs, so the wait below can only succeed on a
        // freshly loaded bitmap.
        AdL.startBanner = null;
        AdL.startBannerBitmap = null;
        AdL.requestStartBanner();
        assertTrue("banner image", TestApp.idleUntil(() -> AdL.startBannerBitmap != null, 10000));

        BaseApplication.startTime = System.currentTimeMillis(); // the app has just started
        // showSplash set to true and startTime set to now make the launcher act as if this were a
        // cold start, which is when it shows the banner.
        LauncherActivity.showSplash = true;
        LauncherActivity launcher = TestApp.open(LauncherActivity.class, LauncherTest.launcherIntent());
        assertTrue("banner shown", TestApp.idleUntil(() -> launcher.binding.vBanner.getVisibility() == View.VISIBLE, 3000));
        while (TestApp.nextStarted() != null) ;

        // Intents started before the tap were drained in the loop above, so the next one is the
        // one the skip button starts.
        launcher.binding.tvSkip.performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
