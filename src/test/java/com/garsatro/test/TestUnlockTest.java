package com.garsatro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garsatro.laya.R;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.page.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Test panel: a long press on the login logo binds the unlock sequence; twelve right taps unlock, a wrong one spoils it. */
@RunWith(RobolectricTestRunner.class)
public class TestUnlockTest {

    static final int[] SEQUENCE = {R.id.Gd, R.id.Gd, R.id.s8, R.id.s8, R.id.s9, R.id.Yb, R.id.s9, R.id.Yb, R.id.s7, R.id.a7, R.id.s7, R.id.a7};

    @Test
    public void unlockSequence() throws Exception {
        TestL.unlockStep = 0;
        TestL.unlocked = false;
        LoginActivity login = TestApp.open(LoginActivity.class);
        login.binding.vLogo.performLongClick();
        View panel = login.binding.inTestSwitch.getRoot();
        for (int i = 0; i < SEQUENCE.length - 1; i++) {
            panel.findViewById(SEQUENCE[i]).performClick();
        }
        assertFalse(TestL.unlocked);
        panel.findViewById(SEQUENCE[SEQUENCE.length - 1]).performClick();
        assertTrue(TestL.unlocked);
    }

    @Test
    public void wrongTapSpoilsIt() throws Exception {
        TestL.unlockStep = 0;
        TestL.unlocked = false;
        LoginActivity login = TestApp.open(LoginActivity.class);
        login.binding.vLogo.performLongClick();
        View panel = login.binding.inTestSwitch.getRoot();
        panel.findViewById(R.id.Gd).performClick();
        panel.findViewById(R.id.s8).performClick();
        assertEquals(-1, TestL.unlockStep);
        for (int id : SEQUENCE) panel.findViewById(id).performClick();
        assertFalse(TestL.unlocked);
    }
}
