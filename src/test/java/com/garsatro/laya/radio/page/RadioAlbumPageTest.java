/*
 * Checks the album page against the stub server, which is started once for the class. The test
 * points the host at the server, signs in by device and keeps the session, then opens
 * RadioAlbumActivity with the id of an album taken from the server's store. It waits until the
 * page's model has loaded, compares the header name with the stored name, then clicks collect and
 * waits for the collected flag to flip before checking the selected state and the count.
 */
package com.garsatro.laya.radio.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garsatro.common.consts.KeyC;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.http.HttpL;
import com.garsatro.laya.MyApplication;
import com.garsatro.laya.databinding.ActivityRadioAlbumBinding;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.model.LoginResultModel;
import com.garsatro.laya.my.My;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The album page loads api/album/info from the in-process stub server into its header, and its
 * collect button stores the collect on the server and shows the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioAlbumPageTest {
    /**
     * Port the server listens on; start(0) lets it choose a free one, and the host URL is built
     * from it.
     */
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = StubServer.start(0).port;
    }

    /**
     * Polls up to 500 times, running the main looper's queued work and then sleeping 20 ms, so
     * answers posted to the main thread get handled; after about ten seconds the final assert
     * fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loadsAlbumFromStubServerAndCollectsIt() throws Exception {
        HttpHost.setHost("http://127.0.0.1:" + port + "/");
        // the app's start once the privacy policy is accepted, then a device sign-in as LoginL keeps it
        DBKeyValue.setPrivacyPolicy();
        MyApplication.initAppServices();
        // The login goes out without encryption, and the uid, token and signing key from its
        // answer are stored the way later requests expect them.
        LoginResultModel login = (LoginResultModel) HL.newRequest("api/oauth/device/login")
                .putObject("password", "radio-test").disableEncrypt().executeData(new LoginResultModel(4));
        My.setUid(login.user.uid);
        HttpL.setToken(login.token);
        HttpL.setIv(login.signKey);
        // Takes whichever album the store lists first together with its stored name, so the test
        // does not rely on a fixed album id.
        long albumId = StubServer.store().albums.keySet().iterator().next();
        String name = StubServer.store().albums.get(albumId).get("name").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioAlbumActivity.class)
                .putExtra(KeyC.idKey, albumId);
        RadioAlbumActivity page = Robolectric.buildActivity(RadioAlbumActivity.class, intent).setup().get();
        waitFor(() -> page.pageModel != null);
        ActivityRadioAlbumBinding binding = page.binding;
        assertEquals(albumId, page.pageModel.albumId);
        assertEquals(name, binding.vHeader.tvName.getText().toString());

        // The starting state is read instead of assumed: if the album was collected the count
        // should drop by one after the click, otherwise rise by one, so a count of 5 becomes 4 or
        // 6.
        boolean collected = page.pageModel.collected;
        long count = page.pageModel.collectCount;
        binding.vHeader.vCollect.performClick();
        waitFor(() -> page.pageModel.collected != collected);
        assertEquals(!collected, binding.vHeader.vCollect.isSelected());
        assertEquals(collected ? count - 1 : count + 1, page.pageModel.collectCount);
    }
}
