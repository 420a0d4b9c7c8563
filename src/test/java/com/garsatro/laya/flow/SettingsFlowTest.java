/*
 * Drives the settings pages behind the Me tab end to end under Robolectric, checking both the
 * views and StubServer's in-memory store. The helpers me and setting log in by user id through
 * Flow, clear the teen-mode reminder if it shows, and open the Me tab or the settings page. Each
 * test then taps through the UI and waits for the page and the store to agree. Tests that change
 * the store (password, block list, push switch, visits, tokens) restore it in finally blocks, so
 * later tests still find the seeded values.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.profile.ProfileActivity;
import com.garsatro.laya.page.relation.BlockListActivity;
import com.garsatro.laya.page.relation.VisitorActivity;
import com.garsatro.laya.page.setting.AboutActivity;
import com.garsatro.laya.page.setting.AccountSecurityActivity;
import com.garsatro.laya.page.setting.SetPwdActivity;
import com.garsatro.laya.page.setting.SettingActivity;
import com.garsatro.laya.page.setting.SettingMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** The settings pages from the Me tab: password, block list, message switch, cache, about, visitors. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {

    /**
     * Main activity of the latest login made by me; blockAndUnblock reads it to get back to the Me
     * tab after moving on to other pages.
     */
    static MainActivity main;

    /**
     * Logs in with password "123456" and returns the fragment of the fifth tab, which the adapter
     * holds at index 4.
     */
    static MeFragment me(String uid) throws Exception {
        main = Flow.loginById(Flow.launchToLogin(), uid, "123456");
        // The condition never becomes true, so this call only lets up to 300 ms pass, giving any
        // dialog shown after login time to appear before the loop below looks for it.
        Flow.waitFor(() -> false, 300);
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) // the teen mode reminder, if it comes
            if (d.isShowing() && d instanceof com.garsatro.laya.page.young.YoungModeDialog)
                ((com.garsatro.laya.page.young.YoungModeDialog) d).binding.vCancel.performClick();
        // The tab view must be clicked before reading the fragment, so the Me page is the one
        // showing when later taps reach its views.
        main.binding.inTab5.getRoot().performClick();
        return (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
    }

    /**
     * Opens SettingActivity from the Me tab's settings entry and returns it once Flow.follow
     * reports it started.
     */
    static SettingActivity setting(String uid) throws Exception {
        me(uid).binding.vSetting.performClick();
        return Flow.follow(SettingActivity.class);
    }

    /**
     * Resolves a resource string from the application, so assertions compare against the same text
     * the app shows.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Moves the clock past LimitClickListener's half second. */
    static void later() throws InterruptedException {
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps submit and returns the toast it shows. */
    static String submit(SetPwdActivity page) throws InterruptedException {
        // later comes first because the tests call submit several times in a row.
        later();
        page.binding.vSubmit.performClick();
        // Runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A showing dialog with this text (another may lie on top of it). */
    static android.app.Dialog shown(String text) {
        // Returns the first dialog that is still showing and whose views contain the text, or null
        // when none does.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && Flow.texts(d.getWindow().getDecorView()).contains(text)) return d;
        return null;
    }

    /**
     * Text of every showing dialog, row by row; it is used only to build failure messages.
     */
    static java.util.List<java.util.List<String>> dialogs() {
        java.util.List<java.util.List<String>> out = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) out.add(Flow.textsWithRows(d.getWindow().getDecorView()));
        return out;
    }

    /**
     * Logs in through the API directly, hashing the password the way the app does (MD5, then
     * LoginL.encryptPassword). Success means the reply has a "token" field.
     */
    static boolean serverLogin(String account, String pwd) throws Exception {
        return Flow.api("api/oauth/account/login", null, "{\"account\":\"" + account + "\",\"password\":\""
                + LoginL.encryptPassword(MD5.encode(pwd), true) + "\"}").has("token");
    }

    @Test
    public void changePassword() throws Exception {
        // Account 10004 has a password bound, so the security page shows the old-password field.
        SettingActivity setting = setting("10004");
        Store.User dave = StubServer.store().users.get(10004L);
        // The seeded password is kept so finally can put it back whether the test passes or fails;
        // the other tests log in with "123456".
        String seed = dave.pwd;
        try {
            setting.binding.vSecurity.performClick();
            Flow.follow(AccountSecurityActivity.class).binding.vPwd.performClick();
            SetPwdActivity page = Flow.follow(SetPwdActivity.class);
            assertTrue("old-password field shown for a bound account",
                    Flow.waitFor(() -> page.binding.etPwd.getVisibility() == View.VISIBLE, 5000));

            // Each submit pins one step of the page's checks, in order: all fields empty, then
            // only the old password filled, then new passwords 654321 and 654320 that differ, then
            // a matching pair that is only five characters long.
            assertEquals(str(R.string.j4), submit(page));
            page.binding.etPwd.setText("123456");
            assertEquals(str(R.string.g4), submit(page));
            page.binding.etNewPwd.setText("654321");
            page.binding.etNew2Pwd.setText("654320");
            assertEquals(str(R.string.i4), submit(page));
            page.binding.etNewPwd.setText("abc12");
            page.binding.etNew2Pwd.setText("abc12");
            assertEquals(str(R.string.h4), submit(page));

            page.binding.etNewPwd.setText("654321");
            page.binding.etNew2Pwd.setText("654321");
            assertTrue(page.binding.vSubmit.isEnabled());
            // A further half-second gap is needed because the last failing submit happened just
            // before.
            later();
            page.binding.vSubmit.performClick();
            assertTrue("page closes after the change", Flow.waitFor(page::isFinishing, 5000));
            assertEquals(str(R.string.y4), ShadowToast.getTextOfLatestToast());
            // Checks the server as well as the toast: the old password must no longer log in.
            assertFalse("old one no longer", serverLogin("10004", "123456"));
            // log out, then log in by id with the new password
            setting.binding.vLogout.performClick();
            // The confirm prompt is found by its text; its right button confirms the logout.
            assertTrue("logout confirm", Flow.waitFor(() -> shown(str(R.string.o4)) instanceof BaseDialog, 3000));
            ((BaseDialog) shown(str(R.string.o4))).getRightButton().performClick();
            // Logging in again on the login page with "654321" shows the new password reached the
            // server.
            Flow.loginById(Flow.follow(LoginActivity.class), "10004", "654321");
        } finally {
            // Restores the store's password even when an assertion above failed.
            dave.pwd = seed;
        }
    }

    @Test
    public void blockAndUnblock() throws Exception {
        Map<Long, Long> blacks = null;
        try {
            me("10002");
            // Opens user 10005's profile directly instead of tapping through the UI.
            JumpPage.openProfile(10005);
            ProfileActivity eve = Flow.follow(ProfileActivity.class);
            // Waits for the name and also for the top-end image to get a click listener, since a
            // tap before then would do nothing.
            assertTrue("Eve's profile; shows " + Flow.texts(eve), Flow.shows(eve, "Eve", 8000)
                    && Flow.waitFor(() -> eve.findTopEndImage().hasOnClickListeners(), 8000)); // the server's profile came
            eve.findTopEndImage().performClick();
            // The more menu is found by the text of its item R.string.e, which is then tapped by
            // that text.
            assertTrue("more menu; dialogs " + dialogs(), Flow.waitFor(() -> shown(str(R.string.e)) != null, 3000));
            Flow.tap(shown(str(R.string.e)).getWindow().getDecorView(), str(R.string.e));
            assertTrue("confirm", Flow.waitFor(() -> shown(str(R.string.G0)) instanceof BaseDialog, 3000));
            ((BaseDialog) shown(str(R.string.G0))).getRightButton().performClick();
            blacks = StubServer.store().blacks.get(10002L);
            // store.blacks maps a user to the users they have blocked; containsKey guards against
            // the map for 10002 not existing yet.
            assertTrue("blocked on the server", Flow.waitFor(() -> StubServer.store().blacks.containsKey(10002L)
                    && StubServer.store().blacks.get(10002L).containsKey(10005L), 5000));

            // The profile page is on top, so the test goes back through the saved main activity to
            // reach settings and the block list.
            main.binding.inTab5.getRoot().performClick();
            ((MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4)).binding.vSetting.performClick();
            Flow.follow(SettingActivity.class).binding.vBlockList.performClick();
            BlockListActivity list = Flow.follow(BlockListActivity.class);
            // The list loads from the server, so the test waits up to 8 s for a row containing
            // "Eve" before tapping inside it.
            assertTrue("Eve listed; shows " + Flow.texts(list), Flow.waitFor(() -> Flow.row(list.binding.getRoot(), "Eve") != null, 8000));
            Flow.row(list.binding.getRoot(), "Eve").findViewById(R.id.I7).performClick();
            // The server store is checked first, then the row must disappear from the list.
            assertTrue("unblocked on the server", Flow.waitFor(() -> !StubServer.store().blacks.get(10002L).containsKey(10005L), 5000));
            assertTrue("row gone", Flow.waitFor(() -> Flow.row(list.binding.getRoot(), "Eve") == null, 3000));
        } finally {
            // The null check covers a run that failed before any block was stored; removing the
            // entry undoes a block that the test left in place.
            Map<Long, Long> b = StubServer.store().blacks.get(10002L);
            if (b != null) b.remove(10005L);
        }
    }

    @Test
    public void livePushSwitch() throws Exception {
        // User 10003's live-push setting starts out on; finally sets it back to on whatever the
        // outcome.
        SettingActivity setting = setting("10003");
        Store.User carol = StubServer.store().users.get(10003L);
        try {
            setting.binding.vSettingMsg.performClick();
            SettingMsgActivity page = Flow.follow(SettingMsgActivity.class);
            // The switch's selected state mirrors the server value, so it must start out selected.
            assertTrue("shows the server's on", Flow.waitFor(page.binding.vLivePushSwitch::isSelected, 5000));
            page.binding.vLivePush.performClick();
            // A tap on the row turns the setting off on the server first; the switch is then
            // checked to follow.
            assertTrue("server off", Flow.waitFor(() -> !carol.livePush, 5000));
            assertTrue("switch off", Flow.waitFor(() -> !page.binding.vLivePushSwitch.isSelected(), 3000));
            // The second tap comes soon after the first, so the half-second gap is needed.
            later();
            page.binding.vLivePush.performClick();
            assertTrue("server on", Flow.waitFor(() -> carol.livePush, 5000));
            assertTrue("switch on", Flow.waitFor(page.binding.vLivePushSwitch::isSelected, 3000));
        } finally {
            carol.livePush = true;
        }
    }

    @Test
    public void clearCacheAndAbout() throws Exception {
        SettingActivity setting = setting("10003");
        // Writes 50,000 bytes into the cache directory so that clearing has something to remove.
        File junk = new File(setting.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[50_000]);
        }
        setting.binding.vCache.performClick();
        assertTrue("confirm", Flow.waitFor(() -> shown(str(R.string.l4)) instanceof BaseDialog, 3000));
        ((BaseDialog) shown(str(R.string.l4))).getRightButton().performClick();
        // After clearing, the toast is R.string.k4 followed by " 0.00KB", the new cache size; the
        // test file must be gone too.
        assertTrue("toast with the new size; toast " + ShadowToast.getTextOfLatestToast(), Flow.waitFor(() ->
                (str(R.string.k4) + " 0.00KB").equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(junk.exists());

        later();
        setting.binding.vAbout.performClick();
        AboutActivity about = Flow.follow(AboutActivity.class);
        // Five taps on the logo, with 50 ms of looper time between them, open a dialog that
        // contains the text "版本信息".
        for (int i = 0; i < 5; i++) {
            about.binding.vLogo.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("version info", Flow.waitFor(() -> shown("版本信息") != null, 3000));
    }

    @Test
    public void visitors() throws Exception {
        // User 10002 is logged in to the app; the visit below is made with a separate session for
        // user 10001.
        MeFragment me = me("10002");
        // Alice, on another device, looks at Bob's profile
        String alice = Flow.api("api/oauth/account/login", null, "{\"account\":\"10001\",\"password\":\""
                + LoginL.encryptPassword(MD5.encode("123456"), true) + "\"}").getString("token");
        try {
            // Fetching 10002's profile with 10001's token records the visit that the visitor list
            // then shows.
            Flow.api("api/user/info/profile", alice, "{\"uid\":10002}");
            me.binding.vVisitor.performClick();
            VisitorActivity page = Flow.follow(VisitorActivity.class);
            assertTrue("Alice listed; shows " + Flow.texts(page), Flow.waitFor(() -> Flow.row(page.binding.getRoot(), "Alice") != null, 8000));
        } finally {
            // Removes the visit and the extra token from both the token table and the user's token
            // list, so the second session ends with the test.
            StubServer.store().visits.get(10002L).remove(10001L);
            StubServer.store().tokens.remove(alice);
            StubServer.store().users.get(10001L).tokens.remove(alice);
        }
    }
}
