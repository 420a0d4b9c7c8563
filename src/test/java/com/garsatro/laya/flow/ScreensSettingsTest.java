/*
 * Screen tests for the settings area and the common dialogs, drawn with native graphics and saved
 * as shots. One long test follows a first start through the privacy prompt, logs in as account
 * 10003, passes the teen-mode reminder if it shows, and goes from the Me tab to the settings page,
 * each page it opens, and several common dialogs built in place. look, titled and buttonsUnder
 * hold the shared checks: words shown, no placeholder word, title bar present, and buttons placed
 * below a dialog's content. Most expected words are read from string resources through str, so the
 * checks follow the app's strings.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.BirthdaySelectDialog;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.dialog.MenuListDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.dialog.SelectDialog;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.laya.R;
import com.garsatro.laya.page.LauncherActivity;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.relation.BlockListActivity;
import com.garsatro.laya.page.setting.AboutActivity;
import com.garsatro.laya.page.setting.AccountSecurityActivity;
import com.garsatro.laya.page.setting.SetPwdActivity;
import com.garsatro.laya.page.setting.SettingActivity;
import com.garsatro.laya.page.setting.SettingMsgActivity;
import com.garsatro.laya.page.web.WebActivity;
import com.garsatro.laya.page.young.YoungModeDialog;
import com.garsatro.laya.page.young.YoungModeOpenActivity;
import com.garsatro.laya.page.young.YoungModePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The settings pages, the teen mode pages, the web page and the common dialogs as they are drawn
 * (target/shots/settings_*.png): titles, words and controls on the screen, no placeholder word.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensSettingsTest {

    /**
     * This area's placeholder words, passed to Flow.assertNoPlaceholder by look.
     */
    static final List<String> PLACEHOLDERS = Arrays.asList("Title", "Name", "Content", "Left", "Right", "Prompt",
            "Btn", "Des", "Loading Retry", "Select Num", "Time", "Ok", "Close", "Logout");

    /**
     * Reads a string from the running application's resources, as the pages themselves show it.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Saves the page, checks the words it shows and that none is a placeholder. */
    static void look(Activity page, String name, String... words) throws Exception {
        // A fixed 300 ms pause before the shot, since the condition is never true.
        Flow.waitFor(() -> false, 300);
        Flow.shot(page, "settings_" + name);
        List<String> texts = Flow.texts(page);
        // Adds the texts of every dialog that is still showing, so words in a dialog over the page
        // count as shown; dialogs already closed are skipped through isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing()) texts.addAll(Flow.texts(d.getWindow().getDecorView()));
        // Each word must match a whole collected text exactly, since the match goes through
        // List.contains.
        for (String w : words) assertTrue(name + " shows " + w + "; shows " + texts, texts.contains(w));
        Flow.assertNoPlaceholder(name, texts, PLACEHOLDERS);
    }

    /** A page carrying the standard title bar with its title on the screen. */
    static <T extends BaseActivity<?>> T titled(T page, int title, String name, String... words) throws Exception {
        // Checks the standard title bar's title and back views before the words.
        Flow.assertWithin(page.findTitleView(), page.findBackView());
        // Copies the words into an array one longer and puts the title last. For example, two
        // words give three entries with the title at index 2, and no words give just the title.
        String[] all = Arrays.copyOf(words, words.length + 1);
        all[words.length] = str(title);
        look(page, name, all);
        return page;
    }

    /** The dialog's buttons sit on the screen under its message. */
    static void buttonsUnder(BaseDialog dialog, View... buttons) {
        // Uses screen coordinates: each button's top y must be at or below the content's bottom.
        // For example, content at y 500 that is 300 high needs buttons at 800 or lower.
        int[] content = new int[2], button = new int[2];
        dialog.getContentView().getLocationOnScreen(content);
        for (View b : buttons) {
            // Each button is also checked for position on its own.
            Flow.assertWithin(b);
            b.getLocationOnScreen(button);
            assertTrue("button under the message", button[1] >= content[1] + dialog.getContentView().getHeight());
        }
    }

    @Test
    public void settingsPagesAndDialogs() throws Exception {
        // a first start: the privacy prompt, its buttons under its words
        Flow.start();
        // The launcher is built with the package's launch intent, and setup() takes it through
        // create, start and resume.
        android.app.Application app = RuntimeEnvironment.getApplication();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The privacy prompt appears on a first start; the rest of the test needs it accepted.
        assertTrue("privacy prompt", Flow.waitFor(() -> Flow.dialog() != null, 3000));
        BaseDialog privacy = (BaseDialog) Flow.dialog();
        buttonsUnder(privacy, privacy.getLeftButton(), privacy.getRightButton());
        Flow.shot(launcher, "privacy_prompt_buttons");
        // The right button accepts the prompt, after which the login page is followed.
        privacy.getRightButton().performClick();
        MainActivity main = Flow.loginById(Flow.follow(LoginActivity.class), "10003", "123456");
        // Gives the reminder time to show before the shown dialogs are scanned.
        Flow.waitFor(() -> false, 300);
        // The reminder is handled only if it is showing, so the test goes on either way;
        // cancelling it clears the way to the tabs.
        for (Dialog d : ShadowDialog.getShownDialogs()) // the teen mode reminder
            if (d.isShowing() && d instanceof YoungModeDialog) {
                look(main, "young_reminder", str(R.string.I5), str(R.string.young_set_up), str(R.string.c_y0));
                Flow.assertWithin(((YoungModeDialog) d).binding.vConfirm, ((YoungModeDialog) d).binding.vCancel);
                ((YoungModeDialog) d).binding.vCancel.performClick();
            }
        // Tab five shows the Me page, which is item 4 of the pager's adapter.
        main.binding.inTab5.getRoot().performClick();
        ((MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4)).binding.vSetting.performClick();

        // The settings page's title and every row label must show, and each row view is checked
        // for position.
        SettingActivity setting = titled(Flow.follow(SettingActivity.class), R.string.q4, "page", str(R.string.e4), str(R.string.p4),
                str(R.string.f4), str(R.string.privacy_policy), str(R.string.user_agreement), str(R.string.I5),
                str(R.string.k4), str(R.string.c4), str(R.string.n4));
        Flow.assertWithin(setting.binding.vSecurity, setting.binding.vSettingMsg, setting.binding.vBlockList, setting.binding.vPrivacyPolicy,
                setting.binding.vUserProtocol, setting.binding.vYoung, setting.binding.vCache, setting.binding.vAbout, setting.binding.vLogout);

        // the prompts: two buttons under the words, or one that reads OK
        setting.binding.vLogout.performClick();
        // The logout row opens a confirm dialog with two buttons.
        assertTrue(Flow.waitFor(() -> Flow.dialog() != null, 3000));
        BaseDialog logout = (BaseDialog) Flow.dialog();
        look(setting, "logout", str(R.string.o4), str(R.string.G3), str(R.string.confirm));
        buttonsUnder(logout, logout.getLeftButton(), logout.getRightButton());
        Flow.closeDialogs();
        // A prompt with only a title and a message, checked for its single OK button under the
        // message.
        BaseDialog message = PromptL.showTitleMessage(setting, R.string.c4, R.string.l4);
        look(setting, "message", "OK");
        buttonsUnder(message, message.getRightButton());
        Flow.closeDialogs();

        // the menus, the select and the birthday dialogs
        new MenuListDialog(setting).setIntItems(Arrays.asList(R.string.k4, R.string.n4), null).show();
        // The menu dialogs are built directly with two resource items and no listener.
        look(setting, "menu", str(R.string.k4), str(R.string.n4));
        Flow.closeDialogs();
        MenuListBottomDialog bottom = new MenuListBottomDialog(setting).setItems(Arrays.asList(R.string.k4, R.string.n4), null);
        bottom.show();
        // The bottom menu adds a closing entry under its items and a close view.
        look(setting, "menu_bottom", str(R.string.k4), str(R.string.G3));
        Flow.assertWithin(bottom.binding.rv, bottom.binding.vClose);
        Flow.closeDialogs();
        SelectDialog select = new SelectDialog(setting);
        select.setMessage(R.string.I5);
        // The select dialog starts with item 0 selected and no listener.
        select.setData(Arrays.asList(R.string.k4, R.string.n4), 0, null).show();
        look(setting, "select", str(R.string.I5), str(R.string.k4), str(R.string.G3), str(R.string.confirm));
        Flow.assertWithin(select.binding.tv1, select.binding.tv2, select.binding.vLeft, select.binding.vRight);
        Flow.closeDialogs();
        // The birthday picker is opened on the year 1990 with 0 for the next argument and no
        // listener.
        BirthdaySelectDialog birthday = new BirthdaySelectDialog(setting, 1990, 0, null);
        birthday.show();
        look(setting, "birthday", str(R.string.choose_date), str(R.string.G3), "OK");
        Flow.assertWithin(birthday.binding.epvStart, birthday.binding.epvCenter, birthday.binding.epvEnd, birthday.binding.tvOk, birthday.binding.vClose);
        Flow.closeDialogs();

        setting.binding.vSecurity.performClick();
        // The security page has two rows; the password row opens the set-password page.
        AccountSecurityActivity security = titled(Flow.follow(AccountSecurityActivity.class), R.string.e4, "security", str(R.string.change_password), str(R.string.d4));
        Flow.assertWithin(security.binding.vPwd, security.binding.vDelete);
        security.binding.vPwd.performClick();
        SetPwdActivity pwd = Flow.follow(SetPwdActivity.class);
        // The password field shows only after the page finishes loading, so the title check waits
        // for it first.
        assertTrue(Flow.waitFor(() -> pwd.binding.etPwd.getVisibility() == View.VISIBLE, 5000));
        titled(pwd, R.string.m4, "set_password", str(R.string.submit));
        Flow.assertWithin(pwd.binding.etPwd, pwd.binding.vPwdShow, pwd.binding.etNewPwd, pwd.binding.vNewPwdShow,
                pwd.binding.etNew2Pwd, pwd.binding.vNew2PwdShow, pwd.binding.vSubmit);

        // The settings page's views still respond to performClick while other pages are on top, so
        // each page is opened straight from settings.
        setting.binding.vSettingMsg.performClick();
        SettingMsgActivity msg = titled(Flow.follow(SettingMsgActivity.class), R.string.p4, "message_settings", str(R.string.live_notifications));
        Flow.assertWithin(msg.binding.vLivePush, msg.binding.vLivePushSwitch);
        setting.binding.vBlockList.performClick();
        BlockListActivity block = Flow.follow(BlockListActivity.class);
        // The block list is empty for this account, so its empty-list text must show before the
        // title check.
        assertTrue("the empty list says so", Flow.waitFor(() -> Flow.texts(block).contains(str(R.string.c_Y)), 5000));
        titled(block, R.string.f4, "block_list");
        Flow.assertWithin(block.binding.xrv);
        setting.binding.vAbout.performClick();
        AboutActivity about = titled(Flow.follow(AboutActivity.class), R.string.c4, "about", str(R.string.copyright));
        Flow.assertWithin(about.binding.vLogo, about.binding.tvVersion, about.binding.tvCopyright);

        setting.binding.vYoung.performClick();
        // The teen-mode page opens with its explanation; confirming leads to the PIN page, where
        // no PIN is typed, so the mode stays off.
        YoungModeOpenActivity young = titled(Flow.follow(YoungModeOpenActivity.class), R.string.I5, "young_open", str(R.string.M5), str(R.string.L5));
        Flow.assertWithin(young.binding.tvContent, young.binding.vConfirm);
        young.binding.vConfirm.performClick();
        YoungModePwdActivity pin = titled(Flow.follow(YoungModePwdActivity.class), R.string.I5, "young_password", str(R.string.young_password));
        Flow.assertWithin(pin.binding.et1, pin.binding.et2, pin.binding.et3, pin.binding.et4, pin.binding.tvDes);

        // the privacy policy: a full-screen web page; once the page is in, the web view fills the screen
        setting.binding.vPrivacyPolicy.performClick();
        // Robolectric's web view loads nothing, so the client's onPageFinished is called by hand
        // with the view's own URL.
        WebActivity web = Flow.follow(WebActivity.class);
        shadowOf(web.binding.webView).getWebViewClient().onPageFinished(web.binding.webView, web.binding.webView.getUrl());
        web.hideLoading(); // as the page's script does when it is drawn
        // No words are passed, so this saves the shot and runs only the placeholder check.
        look(web, "web");
        // Robolectric's web view measures itself 0 x 0: the column that holds it (the hidden top bar,
        // then the web view taking the rest by weight) fills the window
        View column = (View) web.binding.webView.getParent();
        // The parent column stands in for the web view in the size check, since the web view
        // itself measures 0 by 0.
        Flow.assertWithin(column);
        // The column must be as tall as the decor view, and the web view must take a weight share
        // of it.
        assertTrue("fills the window", column.getHeight() == web.getWindow().getDecorView().getHeight()
                && ((android.widget.LinearLayout.LayoutParams) web.binding.webView.getLayoutParams()).weight > 0);
    }
}
