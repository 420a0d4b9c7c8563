package com.garsatro.laya.flow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.image.crop.ImageCropActivity;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.login.LoginEmailActivity;
import com.garsatro.laya.page.login.LoginProfileActivity;
import com.garsatro.laya.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.StubServer;

/**
 * A first start through the app's own screens: privacy consent, login by email code, the profile a
 * new user completes (head picked, cropped and uploaded), then the main page and each of its tabs
 * with content from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked head is decoded, cropped and compressed
public class EmailLoginFlowTest {

    /** A new address on the email login page: the code the server mailed, then the profile page it opens. */
    static LoginProfileActivity signUp(LoginEmailActivity email, String address) throws Exception {
        email.binding.etEmail.setText(address);
        email.binding.vSendCode.performClick();
        assertTrue("code sent", Flow.waitFor(() -> StubServer.lastEmailCode(address) != null, 5000));
        email.binding.etCode.setText(StubServer.lastEmailCode(address));
        email.binding.vLogin.performClick();
        return Flow.follow(LoginProfileActivity.class);
    }

    @Test
    public void firstStartEmailLoginAndEveryTab() throws Exception {
        LoginActivity login = Flow.launchToLogin();
        login.binding.vAgree.performClick();
        login.binding.vLoginEmail.performClick();

        LoginEmailActivity email = Flow.follow(LoginEmailActivity.class);
        // a new user completes the profile
        LoginProfileActivity profile = signUp(email, "flow-" + System.nanoTime() + "@example.com");
        profile.binding.etName.setText("Flow Tester");
        profile.binding.vGenderFemale.performClick();
        profile.binding.tvBirthday.performClick();
        ((BaseDialog) Flow.dialog()).getRightButton().performClick();
        // the head: "album" in the menu, the system photo picker returns an image, the crop page saves it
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
        Flow.waitFor(() -> false, 500); // the image decodes
        crop.binding.vSave.performClick();
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue("head uploaded", Flow.waitFor(() -> profile.binding.vConfirm.isSelected(), 5000));
        profile.binding.vConfirm.performClick();
        ((BaseDialog) Flow.dialog()).getRightButton().performClick();

        // the main page and its tabs, each with what the server holds
        MainActivity main = Flow.follow(MainActivity.class);
        String[] expected = {
                "Alice's Evening Songs",                   // home: a live room of the seed
                "Good morning #1",                         // radio: a program of the seed
                "Live tonight at 9, come and sing along!", // moments: a moment of the seed
                "Official",                                // messages: the platform's welcome notice
                "Flow Tester"};                            // me: the name given above
        for (int i = 0; i < expected.length; i++) {
            main.tabBindings[i].getRoot().performClick();
            View page = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(i).getView();
            assertNotNull("tab " + i, page);
            String text = expected[i];
            assertTrue("tab " + i + " shows " + text + "; shows " + Flow.textsWithRows(page),
                    Flow.waitFor(() -> Flow.textsWithRows(page).stream().anyMatch(t -> t.contains(text)), 8000));
        }
    }
}
