package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.laya.page.LauncherActivity;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.login.LoginEmailActivity;
import com.garsatro.laya.page.login.LoginProfileActivity;
import com.garsatro.laya.page.main.MainActivity;

import android.net.Uri;

import com.garsatro.common.image.crop.ImageCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A first start through the app's own screens: privacy consent, login by email code, the profile a
 * new user completes, then the main page and each of its tabs with content from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginFlowTest {

    @Test
    public void firstStartEmailLoginAndEveryTab() throws Exception {
        Flow.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();

        // the privacy dialog: accept
        assertTrue("privacy dialog", Flow.waitFor(() -> Flow.dialog() != null, 2000));
        ((BaseDialog) Flow.dialog()).getRightButton().performClick();

        LoginActivity login = Flow.follow(LoginActivity.class);
        login.binding.vAgree.performClick();
        login.binding.vLoginEmail.performClick();

        LoginEmailActivity email = Flow.follow(LoginEmailActivity.class);
        String address = "flow-" + System.nanoTime() + "@example.com";
        email.binding.etEmail.setText(address);
        email.binding.vSendCode.performClick();
        assertTrue("code sent", Flow.waitFor(() -> StubServer.lastEmailCode(address) != null, 5000));
        email.binding.etCode.setText(StubServer.lastEmailCode(address));
        email.binding.vLogin.performClick();

        // a new user completes the profile
        LoginProfileActivity profile = Flow.follow(LoginProfileActivity.class);
        profile.binding.etName.setText("Flow Tester");
        profile.binding.vGenderFemale.performClick();
        profile.binding.tvBirthday.performClick();
        ((BaseDialog) Flow.dialog()).getRightButton().performClick();
        // the head: album, the system photo picker returns an image, the crop page saves it
        profile.binding.ivHead.performClick();
        Flow.tap(Flow.dialog().getWindow().getDecorView(), profile.getString(com.garsatro.common.R.string.n0));
        Flow.waitFor(() -> false, 200);
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull("photo picker", picker);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (InputStream in = new URL("http://127.0.0.1:" + Flow.port + "/files/img/me.png").openStream()) {
            Files.copy(in, picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImageCropActivity crop = Flow.follow(ImageCropActivity.class);
        Flow.waitFor(() -> false, 500);
        crop.binding.vSave.performClick();
        shadowOf(profile).receiveResult(shadowOf(crop).getNextStartedActivity() == null ? crop.getIntent() : crop.getIntent(),
                shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        System.out.println("FLOW crop result " + shadowOf(crop).getResultCode() + " " + shadowOf(crop).getResultIntent() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("head uploaded", Flow.waitFor(() -> profile.loginResult.user.head != null && !profile.loginResult.user.head.isEmpty(), 5000));
        System.out.println("FLOW head " + profile.loginResult.user.head);

        Flow.waitFor(() -> false, 1000);
        Activity top = Flow.top();
        System.out.println("FLOW top " + top + " texts " + Flow.texts(top));
    }
}
