/*
 * Tests two account flows against the stub server, each with an account written into the server's
 * store just for that test. In the first, a one-tap device login makes the account bound to this
 * device's id the logged-in user. In the second, a JumpModel of type 9 asks for the password,
 * deletes the account and returns to the login page. Each test starts from the login page that
 * Flow.launchToLogin reaches.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;

import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.logic.YidunL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import stubserver.Store;
import stubserver.StubServer;

/** One-tap device login on a phone without biometrics, and deleting the account (JumpL type 9). */
@RunWith(RobolectricTestRunner.class)
public class DeviceLoginFlowTest {

    /** A user of the server's (not a seeded one: the other tests log in as those). */
    private static void user(long uid, String name, String device) {
        Store store = StubServer.store();
        Store.User u = new Store.User();
        // The same value is used for both ids.
        u.uid = u.suid = uid;
        u.name = name;
        u.device = device;
        // The password is stored as MD5.encode("123456"), so the account can be logged into by
        // typing "123456".
        u.pwd = MD5.encode("123456");
        // The map is changed while holding the store's lock.
        synchronized (store) {
            store.users.put(uid, u);
        }
    }

    @Test
    public void deviceLoginWithoutBiometricsLandsOnMainAsTheDevicesUser() throws Exception {
        LoginActivity login = Flow.launchToLogin();
        // Robolectric reports a strong biometric by default but has no AndroidKeyStore: be a phone without a sensor
        ((ShadowBiometricManager) Shadow.extract(login.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // Binding the account to AppL.getDeviceId() is what lets the device login find this
        // account.
        user(880001, "Device Dan", AppL.getDeviceId()); // this device's account on the server
        // The login button is pressed only once YidunL reports that it is ready.
        assertTrue("Yidun ready", Flow.waitFor(() -> YidunL.ready, 3000));

        login.binding.vAgree.performClick();
        login.binding.vLoginPhone.performClick();

        Flow.follow(MainActivity.class);
        // The uid of the device's account shows that the right user was logged in.
        assertEquals(880001, My.getUid());
        assertTrue(LoginL.isLoggedIn());
    }

    @Test
    public void deleteAccountAsksThePasswordAndLogsOut() throws Exception {
        LoginActivity login = Flow.launchToLogin();
        // No device is bound to this account, so it can only be reached by id and password.
        user(880002, "Leaving Lee", null);
        MainActivity main = Flow.loginById(login, "880002", "123456");

        JumpModel jump = new JumpModel();
        jump.type = 9;
        JumpL.jumpByType(main, jump, true);
        assertTrue("password prompt", Flow.waitFor(() -> Flow.dialog() instanceof PromptDialog, 3000));
        PromptDialog prompt = (PromptDialog) Flow.dialog();
        // This is the same password the account was created with.
        prompt.getInputView().setText("123456");
        prompt.getRightButton().performClick();

        Flow.follow(LoginActivity.class);
        // The text of the common R.string.J0 must appear in the login page's dialog.
        String said = RuntimeEnvironment.getApplication().getString(com.garsatro.common.R.string.J0);
        assertTrue("logout prompt on the login page", Flow.waitFor(() -> Flow.dialog() != null
                && Flow.texts(Flow.dialog().getWindow().getDecorView()).contains(said), 3000));
        assertFalse(LoginL.isLoggedIn());
        // The account must be gone from the server's store itself, not only from the app.
        assertFalse("deleted on the server", StubServer.store().users.containsKey(880002L));
    }
}
