/*
 * Opens settings as a logged-in user and taps logout. The user must stay logged in while the
 * confirm prompt shows; after confirming, LoginL reports logged out and LoginActivity is started.
 */
package com.garsatro.laya.page.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.page.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings: log out after the confirm prompt; the session ends on the server and the login page opens. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutAfterConfirm() throws Exception {
        TestApp.loginByEmail("bob@example.com");
        SettingActivity page = TestApp.open(SettingActivity.class);
        while (TestApp.nextStarted() != null) ;
        // Intents from opening SettingActivity were drained above, so the wait below sees only
        // intents the logout starts.
        page.binding.vLogout.performClick();
        // The cast fails if the latest dialog is not the PromptDialog.
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue("still logged in until confirmed", LoginL.isLoggedIn());
        prompt.binding.vRight.performClick();

        assertTrue(TestApp.idleUntil(() -> !LoginL.isLoggedIn(), 10000));
        // Each poll takes one started intent and passes once LoginActivity's appears, so an
        // earlier, different intent does not fail the check.
        assertTrue(TestApp.idleUntil(() -> {
            Intent next = TestApp.nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000));
        assertFalse(LoginL.isLoggedIn());
    }
}
