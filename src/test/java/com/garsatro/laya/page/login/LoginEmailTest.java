package com.garsatro.laya.page.login;

import static org.junit.Assert.assertEquals;

import com.garsatro.laya.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login by email: an invalid address is refused with a toast before any code is sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailTest {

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
