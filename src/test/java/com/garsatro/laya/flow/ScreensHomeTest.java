/*
 * Opens the launcher, login, sign-up, main tab and moment-create pages with native graphics. It
 * saves a screenshot of each through Flow.shot and checks that their controls lie within the
 * screen and that their words are right. assertLabels is the shared word check: every expected
 * label must appear, no text may be a placeholder, and no text may still hold a '#'. Expected
 * labels come from string resources through str, so they follow the app's resources. The first
 * test walks the pages in the order a new user meets them, so each step depends on the step before
 * having opened the next page.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.garsatro.common.BaseApplication;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.laya.R;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.logic.AdL;
import com.garsatro.laya.page.LauncherActivity;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.login.LoginEmailActivity;
import com.garsatro.laya.page.login.LoginIdActivity;
import com.garsatro.laya.page.login.LoginProfileActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.home.HomeHotFragment;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.main.message.MessageFragment;
import com.garsatro.laya.page.main.moment.MomentCreateActivity;
import com.garsatro.laya.page.main.moment.MomentFragment;
import com.garsatro.laya.page.main.radio.RadioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The start, login and main pages: each shows its title, content and labelled controls within
 * the screen, with no placeholder word (PNGs in target/shots: privacy_prompt, launcher_banner,
 * login*, main_* and moment_create).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensHomeTest {
    /**
     * Layout placeholder words. The per-tab check in mainTabsAndMomentCreate compares whole
     * strings with contains, so "Room" fails a page but "Alice's Room" does not.
     */
    private static final List<String> PLACEHOLDERS = Arrays.asList("Title", "Name", "Content", "Left", "Right",
            "Prompt", "Btn", "Tab", "Jump", "Fans Name", "Follow Name", "Visitor Name", "Login Email", "Login Phone",
            "Red Point", "Unread Point", "Tab Follow", "Tab Recomend", "Common Title", "Uid", "Heat", "Owner", "Tag",
            "Room", "Program", "Anchor", "Section", "Action");

    /**
     * Reads a string resource from the Robolectric application.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void assertLabels(List<String> texts, String... labels) {
        // Each label must equal a whole text; a label found only inside a longer text fails.
        for (String label : labels) assertTrue(label + " not in " + texts, texts.contains(label));
        Flow.assertNoPlaceholder("page", texts, PLACEHOLDERS);
        // The expected labels have '#' removed, and no shown text may keep one.
        for (String text : texts) assertFalse("raw link marks in " + text, text.contains("#"));
    }

    @Test
    public void privacyLoginPagesAndProfile() throws Exception {
        Flow.start();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is built with the package's launch intent, the same intent a home-screen
        // tap would send.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        assertTrue("privacy dialog", Flow.waitFor(() -> Flow.dialog() != null, 3000));
        BaseDialog privacy = (BaseDialog) Flow.dialog();
        Flow.shot(launcher, "privacy_prompt");
        Flow.assertWithin(privacy.getContentView(), privacy.getLeftButton(), privacy.getRightButton());
        assertLabels(Flow.texts(privacy.getWindow().getDecorView()), str(R.string.privacy_title),
                str(R.string.H).replace("#", ""), str(R.string.m), str(R.string.b));
        privacy.getRightButton().performClick();

        LoginActivity login = Flow.follow(LoginActivity.class);
        Flow.shot(login, "login");
        Flow.assertWithin(login.binding.vLogo, login.binding.vLoginPhone, login.binding.vLoginEmail,
                login.binding.vLoginId, login.binding.vAgree, login.binding.tvAgreement);
        assertLabels(Flow.texts(login), str(R.string.login_phone), str(R.string.login_email),
                str(R.string.login_id), str(R.string.login_agreement).replace("#", ""));
        // vAgree is clicked before any login choice.
        login.binding.vAgree.performClick();

        login.binding.vLoginId.performClick();
        LoginIdActivity id = Flow.follow(LoginIdActivity.class);
        Flow.shot(id, "login_id");
        assertFalse("id login starts disabled", id.binding.vLogin.isEnabled());
        Flow.assertWithin(id.binding.etId, id.binding.etPwd, id.binding.vPwdShow, id.binding.vLogin);
        assertLabels(Flow.texts(id), str(R.string.login_id), str(R.string.show), str(R.string.login));
        // Finishing the id page returns to the login page for the email choice.
        id.finish();

        Thread.sleep(600); // LimitClickListener
        login.binding.vLoginEmail.performClick();
        LoginEmailActivity email = Flow.follow(LoginEmailActivity.class);
        Flow.shot(email, "login_email");
        assertFalse("email login starts disabled", email.binding.vLogin.isEnabled());
        Flow.assertWithin(email.binding.etEmail, email.binding.etCode, email.binding.vSendCode, email.binding.vLogin);
        assertLabels(Flow.texts(email), str(R.string.login_email), str(R.string.email_send_code), str(R.string.login));

        LoginProfileActivity profile = EmailLoginFlowTest.signUp(email, "screens-" + System.nanoTime() + "@example.com");
        // The condition is never true, so this only waits out 500 ms; the result is ignored.
        Flow.waitFor(() -> false, 500);
        Flow.closeDialogs();
        Flow.shot(profile, "login_profile");
        Flow.assertWithin(profile.binding.ivHead, profile.binding.etName, profile.binding.vGenderMale,
                profile.binding.vGenderFemale, profile.binding.vConfirm);
        assertLabels(Flow.texts(profile), str(R.string.profile_title), str(R.string.gender),
                str(R.string.z), str(R.string.y), str(R.string.confirm));
    }

    @Test
    public void mainTabsAndMomentCreate() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        BaseFragmentPagerAdapter pages = (BaseFragmentPagerAdapter) main.binding.vp.getAdapter();
        String[] content = {"Alice's Evening Songs", "Good morning #1", "Live tonight at 9, come and sing along!", "Official", "Alice"};
        String[] names = {"home", "radio", "moments", "messages", "me"};
        // content[i] and names[i] follow tab order; tab 3 must show "Official" and is saved as
        // main_messages.
        for (int i = 0; i < 5; i++) {
            main.tabBindings[i].getRoot().performClick();
            View page = pages.getItem(i).getView();
            String text = content[i];
            assertTrue("tab " + i + " shows " + text + "; shows " + Flow.textsWithRows(page),
                    Flow.waitFor(() -> Flow.textsWithRows(page).stream().anyMatch(t -> t.contains(text)), 8000));
            View loading = page.findViewById(R.id.B9); // the page's loading view, hidden once it has loaded
            // Pages without a B9 view pass at once.
            assertTrue("tab " + i + " loaded", Flow.waitFor(() -> loading == null || !loading.isShown(), 3000));
            Flow.closeDialogs();
            Flow.shot(main, "main_" + names[i]);
            Flow.assertWithin(main.binding.vp, main.binding.vBottom);
            // Every tab label must be within the screen on each page, not only the label of the
            // selected tab.
            for (int t = 0; t < 5; t++) Flow.assertWithin(main.tabBindings[t].tvTab);
            for (String t : Flow.textsWithRows(page)) assertFalse("placeholder " + t + " on tab " + i, PLACEHOLDERS.contains(t));
            // All five tab labels are checked from row_1 on each round of the loop.
            assertLabels(Flow.texts(main.findViewById(R.id.row_1)),
                    str(R.string.d0), str(R.string.h0), str(R.string.g0), str(R.string.f0), str(R.string.e0));
        }
        // getItem is cast by position: 0 home, 1 radio, 3 messages, 4 me, as in the tab loop.
        HomeHotFragment home = (HomeHotFragment) pages.getItem(0);
        assertLabels(Flow.texts(home.binding.appBarLayout), str(R.string.search), str(R.string.j1), str(R.string.go_live));
        RadioFragment radio = (RadioFragment) pages.getItem(1);
        assertLabels(Flow.texts(radio.binding.vTop), str(R.string.h0), str(R.string.search));
        MessageFragment messages = (MessageFragment) pages.getItem(3);
        assertLabels(Flow.texts(messages.binding.vTop), str(R.string.f0));
        MeFragment me = (MeFragment) pages.getItem(4);
        Flow.assertWithin(me.binding.ivHead, me.binding.tvName, me.binding.vVisitor, me.binding.vFollow, me.binding.vFans);
        assertLabels(Flow.texts(me.binding.sv), str(R.string.q5), str(R.string.followed), str(R.string.fans),
                str(R.string.my_gold), str(R.string.w4), str(R.string.q4), str(R.string.c4));

        // The moments tab is selected again because the loop left the pager on tab 4.
        main.tabBindings[2].getRoot().performClick();
        MomentFragment moments = (MomentFragment) pages.getItem(2);
        Flow.assertWithin(moments.binding.ivTabFollow, moments.binding.ivTabRecomend, moments.binding.vUnread, moments.binding.vCreate);
        assertLabels(Flow.texts(moments.binding.vTop), str(R.string.followed), str(R.string.radio_recommend),
                str(R.string.moment_info), str(R.string.post));
        moments.binding.vCreate.performClick();
        MomentCreateActivity create = Flow.follow(MomentCreateActivity.class);
        Flow.shot(create, "moment_create");
        // Posting starts disabled while etContent is empty.
        assertFalse("post starts disabled", create.binding.vPost.isEnabled());
        Flow.assertWithin(create.binding.vBack, create.binding.vPost, create.binding.etContent, create.binding.vAt);
        assertLabels(Flow.texts(create), str(R.string.moment_title), str(R.string.post), str(R.string.mention_friend));
    }

    @Test
    public void launcherBanner() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        // Both cached fields are cleared, so the wait below passes only on a bitmap from this
        // request.
        AdL.startBanner = null;
        AdL.startBannerBitmap = null;
        AdL.requestStartBanner();
        assertTrue("banner image", TestApp.idleUntil(() -> AdL.startBannerBitmap != null, 10000));
        // startTime and showSplash are set before the launcher opens so that it takes the banner
        // path.
        BaseApplication.startTime = System.currentTimeMillis();
        LauncherActivity.showSplash = true;
        Application app = RuntimeEnvironment.getApplication();
        LauncherActivity launcher = TestApp.open(LauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue("banner shown", TestApp.idleUntil(() -> launcher.binding.vBanner.getVisibility() == View.VISIBLE, 3000));
        Flow.closeDialogs();
        Flow.shot(launcher, "launcher_banner");
        Flow.assertWithin(launcher.binding.ivBanner, launcher.binding.tvSkip, launcher.binding.vSkipCountdown, launcher.binding.vBottom);
        // The hint must show only when the banner has a jump with type above 0 and a non-empty
        // title. A jump of type 0 keeps it hidden even with a title.
        boolean jump = AdL.startBanner.jump != null && AdL.startBanner.jump.type > 0 && AdL.startBanner.title != null && !AdL.startBanner.title.isEmpty();
        assertTrue("jump hint only for a banner with a jump and a title", launcher.binding.tvJump.isShown() == jump);
        assertLabels(Flow.texts(launcher), str(R.string.skip));
    }

}
