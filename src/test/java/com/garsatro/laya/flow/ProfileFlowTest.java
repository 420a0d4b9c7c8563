/*
 * Runs two stories for user 10005 against the stub server and checks both the screens and the
 * server's user and follow data. The first opens another user's profile from the moment feed,
 * follows and then unfollows her, then renames 10005 through the profile, edit and editor pages,
 * passing each page's result back by hand. The second sets a February 29 birthday on the date
 * wheels, then turns the year to a common year and checks that the saved date is still a real one.
 * Both tests change the shared server user and put the old value back in a finally block, so later
 * tests see the seeded data.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.BirthdaySelectDialog;
import com.garsatro.common.view.EasyPickerView;
import com.garsatro.laya.page.edit.EditActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.profile.ProfileActivity;
import com.garsatro.laya.page.profile.ProfileEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** Eve opens Alice's profile from the moment feed and follows her, then renames herself from her own profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {

    /**
     * The store maps each follower's id to a map keyed by the ids they follow; no entry for the
     * follower counts as not following.
     */
    static boolean follows(long from, long to) {
        Map<Long, Long> m = StubServer.store().follows.get(from);
        return m != null && m.containsKey(to);
    }

    @Test
    public void followAndRename() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        Store.User eve = StubServer.store().users.get(10005L);
        // The original name is saved because the rename writes into the shared store object, and
        // the finally block puts it back.
        String name = eve.name;
        try {
            // another user's profile: the author's name on a moment
            main.binding.inTab3.getRoot().performClick();
            View feed = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(2).getView();
            // rowScrolling scrolls the feed until a row with the author's name is laid out; the
            // tap that follows then finds that row without scrolling.
            assertTrue("feed shows Alice's moment", Flow.waitFor(() -> Flow.rowScrolling(feed, "Alice") != null, 8000));
            Flow.tap(Flow.row(feed, "Alice"), "Alice");
            ProfileActivity alice = Flow.follow(ProfileActivity.class);
            assertTrue("Alice's profile; shows " + Flow.texts(alice), Flow.shows(alice, "Alice", 8000));
            assertTrue("follow button bound", Flow.waitFor(() -> alice.binding.vFollow.hasOnClickListeners(), 8000));
            assertTrue(Flow.waitFor(() -> alice.findTopEndImage().hasOnClickListeners(), 8000)); // the server's profile, not the cached one
            assertEquals("Follow", alice.binding.tvFollow.getText().toString());

            // The first click follows and the second unfollows, so the follow relation ends as it
            // was seeded.
            alice.binding.vFollow.performClick();
            assertTrue("server relation", Flow.waitFor(() -> follows(10005, 10001), 5000));
            assertTrue("button shows Following", Flow.waitFor(() -> "Following".contentEquals(alice.binding.tvFollow.getText()), 3000));
            alice.binding.vFollow.performClick();
            assertTrue("unfollowed", Flow.waitFor(() -> !follows(10005, 10001), 5000));
            assertTrue("button shows Follow", Flow.waitFor(() -> "Follow".contentEquals(alice.binding.tvFollow.getText()), 3000));

            // own profile -> edit -> nickname
            main.binding.inTab5.getRoot().performClick();
            // The fifth tab's page is adapter index 4.
            MeFragment me = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
            me.binding.vProfile.performClick();
            ProfileActivity own = Flow.follow(ProfileActivity.class);
            own.findTopEndImage().performClick();
            ProfileEditActivity edit = Flow.follow(ProfileEditActivity.class);
            edit.binding.vName.performClick();
            EditActivity editor = Flow.follow(EditActivity.class);
            // The editor must open with the current name already filled in.
            assertEquals(name, editor.binding.etContent.getText().toString());
            editor.binding.etContent.setText("Eve Renamed");
            editor.findTopEndText().performClick();
            assertTrue("saved on the server", Flow.waitFor(() -> "Eve Renamed".equals(eve.name), 5000));
            assertTrue("editor closed", Flow.waitFor(editor::isFinishing, 3000));
            // Hands the closed editor's result to the edit page, which then shows the new name;
            // the profile gets the edit page's result the same way.
            Flow.deliverResult(editor, edit);
            assertEquals("Eve Renamed", edit.binding.tvName.getText().toString());
            edit.goBack(false);
            Flow.deliverResult(edit, own);
            assertTrue("own profile shows the new name; shows " + Flow.texts(own), Flow.shows(own, "Eve Renamed", 3000));
        } finally {
            eve.name = name;
        }
    }

    /** February 29 of a leap year, then a common year on the year wheel: the birthday saved is a real date. */
    @Test
    public void birthdayStaysARealDateWhenTheYearTurnsCommon() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        Store.User eve = StubServer.store().users.get(10005L);
        // The birthday is an int in yyyymmdd form, saved here so the finally block can restore it.
        int birthday = eve.birthday;
        try {
            main.binding.inTab5.getRoot().performClick();
            ((MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4)).binding.vProfile.performClick();
            Flow.follow(ProfileActivity.class).findTopEndImage().performClick();
            ProfileEditActivity edit = Flow.follow(ProfileEditActivity.class);
            edit.binding.vBirthday.performClick();
            BirthdaySelectDialog dialog = (BirthdaySelectDialog) Flow.dialog();
            // A condition that never holds turns waitFor into a plain 200 ms pause before the
            // decor's size is read.
            Flow.waitFor(() -> false, 200);
            View decor = dialog.getWindow().getDecorView();
            // Drawing needs a bitmap the size of the decor; createBitmap rejects a zero width or
            // height, so the dialog must be laid out by now.
            Canvas screen = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
            // The year wheel is listed twice: first it is set to 2000 so that February has 29
            // days, then month and day are set, and last it is turned to 2001.
            EasyPickerView[] wheels = {dialog.binding.epvStart, dialog.binding.epvCenter, dialog.binding.epvEnd, dialog.binding.epvStart};
            // Picks are wheel positions, not values: a year's position is its offset from
            // startYear, so with a startYear of 1950 the picks would be 50 and 51.
            int[] picks = {2000 - dialog.startYear, 1, 28, 2001 - dialog.startYear}; // 2000-02-29, then the year 2001
            // The loop runs one extra time so that a frame is drawn after the last scroll, with no
            // new scroll started.
            for (int i = 0; i <= wheels.length; i++) {
                Flow.waitFor(() -> false, 200);
                decor.draw(screen); // a wheel's scroll settles on the frame drawn after it
                if (i < wheels.length) wheels[i].smoothScrollTo(picks[i]);
            }
            dialog.getRightButton().performClick();
            assertTrue("saved on the server", Flow.waitFor(() -> eve.birthday / 10000 == 2001, 5000));
            // With yyyymmdd dates, 20010228 / 10000 is 2001, and the range check fails for any day
            // outside February 1 to 28, such as a 29 carried over from 2000.
            assertTrue("a day of February 2001: " + eve.birthday, eve.birthday >= 20010201 && eve.birthday <= 20010228);
        } finally {
            eve.birthday = birthday;
        }
    }
}
