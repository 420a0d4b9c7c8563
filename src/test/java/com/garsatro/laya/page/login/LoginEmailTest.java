package com.garsatro.laya.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garsatro.laya.TestApp;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Login by email: the code is sent, then LoginL logs in against the stub server and opens the main page. */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailTest {

    @Test
    public void codeThenLogin() throws Exception {
        TestApp.startServer();
        LoginL.setLoggedIn(false);
        LoginEmailActivity page = TestApp.open(LoginEmailActivity.class);

        page.binding.etEmail.setText("alice@example.com");
        assertFalse("login needs both fields", page.binding.vLogin.isEnabled());
        page.binding.vSendCode.performClick();
        assertTrue(TestApp.idleUntil(() -> StubServer.lastEmailCode("alice@example.com") != null, 10000));
        TestApp.idleUntil(() -> !page.binding.vSendCode.isEnabled(), 3000);
        assertFalse("countdown after the code is sent", page.binding.vSendCode.isEnabled());

        page.binding.etCode.setText(StubServer.lastEmailCode("alice@example.com"));
        assertTrue(page.binding.vLogin.isEnabled());
        page.binding.vLogin.performClick();

        assertTrue(TestApp.idleUntil(LoginL::isLoggedIn, 10000));
        assertEquals(10001L, My.getUid());
        Intent next = TestApp.nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badAddressIsRefused() throws Exception {
        TestApp.startServer();
        LoginEmailActivity page = TestApp.open(LoginEmailActivity.class);
        page.binding.etEmail.setText("not-an-address");
        page.binding.vSendCode.performClick();
        TestApp.idleFor(200);
        assertEquals(page.getString(com.garsatro.laya.R.string.email_invalid), ShadowToast.getTextOfLatestToast());
    }
}
