/*
 * Two flows as account 10003 against the stub server: a user search with its history cleared
 * afterwards, and teen mode turned on with a PIN entered twice, then off with a wrong PIN and then
 * the right one. Each test reaches its page by clicking through the main activity and following
 * the next activity with Flow.follow. The private pin helper types a four-digit PIN into the four
 * boxes of the PIN page.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.laya.logic.YoungL;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.home.HomeHotFragment;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.search.SearchActivity;
import com.garsatro.laya.page.setting.SettingActivity;
import com.garsatro.laya.page.young.YoungModeOpenActivity;
import com.garsatro.laya.page.young.YoungModePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Carol searches a user and clears her history; then turns teen mode on with a PIN and off again. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingFlowTest {

    @Test
    public void searchUserAndHistory() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10003", "123456");
        // Item 0 of the main pager is the home page that holds the search entry.
        HomeHotFragment home = (HomeHotFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0);
        home.binding.vSearch.performClick();
        SearchActivity search = Flow.follow(SearchActivity.class);
        // The keyword is lowercase while the result row reads "Bob", so the search matches
        // regardless of case.
        search.binding.etContent.setText("bob");
        search.binding.vSearch.performClick();
        // Waits up to 8 s for a row reading "Bob" in the results pager.
        assertTrue("user tab finds Bob; shows " + Flow.texts(search),
                Flow.waitFor(() -> Flow.row(search.binding.vp, "Bob") != null, 8000));
        View first = Flow.row(search.binding.vp, "Bob"); // a match comes before the hot users
        // The match must be the first child of its list, and the popular-users heading the second.
        assertEquals(0, ((android.view.ViewGroup) first.getParent()).indexOfChild(first));
        assertEquals("the popular heading follows the match", 1,
                ((android.view.ViewGroup) first.getParent()).indexOfChild(Flow.row((View) first.getParent(), "Popular")));

        // back to history: the keyword is kept, and can be cleared after a confirm
        search.binding.vDelete.performClick();
        // After the delete button the history view is showing again.
        assertEquals(View.VISIBLE, search.binding.vHistory.getVisibility());
        assertTrue("history shows bob", Flow.waitFor(() -> Flow.row(search.binding.vHistory, "bob") != null, 3000));
        // Clearing asks for a confirm first; the right button of that dialog confirms.
        search.binding.vHistoryClean.performClick();
        assertTrue("confirm", Flow.waitFor(() -> Flow.dialog() != null, 3000));
        ((BaseDialog) Flow.dialog()).getRightButton().performClick();
        // A short fixed pause lets the cleared history reach the screen.
        Flow.waitFor(() -> false, 200);
        assertFalse("history gone; shows " + Flow.texts(search), Flow.texts(search).contains("bob"));
        // The stored history must be empty as well as the screen.
        assertTrue(com.garsatro.laya.db.DBKeyValue.getSearchHistory().isEmpty());
    }

    @Test
    public void teenModeOnAndOff() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10003", "123456");
        main.binding.inTab5.getRoot().performClick();
        // Item 4 of the main pager is the Me page that opens settings.
        MeFragment me = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
        me.binding.vSetting.performClick();
        SettingActivity setting = Flow.follow(SettingActivity.class);
        setting.binding.vYoung.performClick();
        YoungModeOpenActivity open = Flow.follow(YoungModeOpenActivity.class);
        // Before any PIN is set, the button offers to turn teen mode on.
        assertEquals("Turn on teen mode", open.binding.vConfirm.getText().toString());

        // the PIN twice turns it on
        open.binding.vConfirm.performClick();
        YoungModePwdActivity pwd = Flow.follow(YoungModePwdActivity.class);
        // The same PIN entered twice sets it and turns the mode on; a different second PIN is not
        // tried here.
        pin(pwd, "1234");
        pin(pwd, "1234");
        assertTrue("on", YoungL.isYoungModeOn());
        // The teen-mode page is opened again, now offering to turn the mode off, and the PIN page
        // finishes.
        YoungModeOpenActivity on = Flow.follow(YoungModeOpenActivity.class);
        assertEquals("Turn off teen mode", on.binding.vConfirm.getText().toString());
        assertTrue(pwd.isFinishing());

        // a wrong PIN is refused, the right one turns it off
        on.binding.vConfirm.performClick();
        YoungModePwdActivity off = Flow.follow(YoungModePwdActivity.class);
        pin(off, "9999");
        // A wrong PIN shows a toast and empties the boxes, and the mode stays on.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals("", off.binding.et1.getText().toString());
        assertTrue("still on", YoungL.isYoungModeOn());
        pin(off, "1234");
        assertFalse("off", YoungL.isYoungModeOn());
        // The right PIN turns the mode off and closes both the PIN page and the teen-mode page.
        assertTrue(off.isFinishing() && on.isFinishing());
    }

    /**
     * Appends one character to each of the four boxes in order, so pin needs at least four
     * characters, or charAt throws. The 100 ms pause gives the page time to act on the full PIN
     * before the test checks the result.
     */
    private static void pin(YoungModePwdActivity page, String pin) throws InterruptedException {
        EditText[] boxes = {page.binding.et1, page.binding.et2, page.binding.et3, page.binding.et4};
        for (int i = 0; i < 4; i++) boxes[i].getText().append(pin.charAt(i));
        Flow.waitFor(() -> false, 100);
    }
}
