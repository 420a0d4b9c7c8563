/*
 * Two Robolectric tests that log in, walk from the main tabs into each page and check what it
 * shows. Each step clicks a view, takes the new page through Flow.follow, then polls with
 * Flow.waitFor until the data has loaded. Only then does it save a shot, check that the given
 * views lie within the screen, and compare the page's texts against expected words and the
 * PLACEHOLDERS list. Pages are left with back presses, dismiss or a destroyed controller before
 * the next tab is used.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.laya.R;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.main.message.chat.ChatActivity;
import com.garsatro.laya.page.main.radio.RadioFragment;
import com.garsatro.laya.page.profile.ProfileActivity;
import com.garsatro.laya.radio.page.RadioAlbumActivity;
import com.garsatro.laya.radio.page.RadioCollectActivity;
import com.garsatro.laya.radio.page.RadioProgramActivity;
import com.garsatro.laya.radio.page.RadioThemeActivity;
import com.garsatro.laya.radio.page.RadioUserAlbumActivity;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.radio.play.RadioPlayer;
import com.garsatro.laya.room.page.RoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.conversation.extension.RongExtension;

/**
 * The radio pages (program player, playlist, album, theme, a user's albums, my collections), the
 * chat page and the room's conversation list, opened from the start: each shows its title, its
 * content and its labelled controls within the screen, and no placeholder word.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensRadioTest {
    /** Words the layouts of these pages once showed in place of the app's texts. */
    private static final List<String> PLACEHOLDERS = Arrays.asList("Title", "Name", "Anchor", "Album", "Play Count",
            "Play Label", "Collect Label", "Collect Count", "Like Count", "Comment Count", "Intro", "Duration", "Time",
            "Message", "Rc Text", "Des", "Image Intro", "Tail", "Program", "No messages yet");

    /**
     * JUnit runs this after every test, including one that failed partway, so RadioL.reset() is
     * called however far the radio test got.
     */
    @After
    public void release() {
        RadioL.reset();
    }

    @Test
    public void radioPages() throws Exception {
        // Account 10004 walks the radio tabs; the chat test below logs in as 10002 instead.
        MainActivity main = login("10004");
        // the device's media decoder knows every source the radio plays (30 s each)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));

        // The tab click and getItem both use index 1, so the fragment cast here is the one whose
        // tab was just selected.
        main.tabBindings[1].getRoot().performClick();
        RadioFragment radio = (RadioFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(1);
        // rowScrolling is used for the wait, while the click on the next line uses Flow.row on the
        // same text; the click only runs after the wait has found the row.
        assertTrue("radio tab lists programs", Flow.waitFor(() -> Flow.rowScrolling(radio.getView(), "Good morning #1") != null, 8000));
        Flow.row(radio.getView(), "Good morning #1").performClick();

        // the player: title, program, anchor, album, actions, progress and controls, each with its word
        RadioProgramActivity program = Flow.follow(RadioProgramActivity.class);
        // The player is read once through getInstance and then polled inside the wait below.
        RadioPlayer player = RadioPlayer.getInstance();
        // All four conditions matter later: more than one playlist entry is needed for "Good
        // morning #2" in the playlist dialog, and vAlbum must be visible before it is clicked to
        // open the album.
        assertTrue("program page loaded", Flow.waitFor(() -> player.isPlaying() && player.getPage() != null
                && player.getPage().playlist != null && player.getPage().playlist.size() > 1
                && program.binding.vAlbum.getVisibility() == View.VISIBLE, 8000));
        Flow.shot(program, "radio_program");
        Flow.assertWithin(program.findTitleView(), program.binding.ivCover, program.binding.tvName, program.binding.vAnchor,
                program.binding.vAlbum, program.binding.vLike, program.binding.ivComment, program.binding.ivSpeed,
                program.binding.ivPlaylist, program.binding.sbProgress, program.binding.tvTime, program.binding.ivRewind,
                program.binding.ivPrev, program.binding.ivPlay, program.binding.ivNext, program.binding.ivForward);
        // shown is reused for each page, and every containsAll message carries the full list so a
        // failure prints what the page did show.
        List<String> shown = Flow.texts(program);
        assertTrue("player shows its title, program and words; shows " + shown, shown.containsAll(Arrays.asList("Now playing",
                "Good morning #1", "Album: Morning Radio", "Like", "Comments", "Speed", "Playlist", "-15s", "Previous",
                "Play/Pause", "Next", "+15s")));
        assertNoPlaceholder(shown);
        // "Loading" is not in PLACEHOLDERS, so an overlay left over the player is checked on its
        // own here.
        assertFalse("no loading view over the player", shown.contains("Loading"));

        // the playlist: its title and the album's programs across the screen
        program.binding.ivPlaylist.performClick();
        // Both parts are polled: the dialog may appear before its rows do, so the wait only ends
        // once the second program's row is found in its window.
        assertTrue("playlist lists the programs", Flow.waitFor(() -> Flow.dialog() != null
                && Flow.row(Flow.dialog().getWindow().getDecorView(), "Good morning #2") != null, 3000));
        Dialog playlist = Flow.dialog();
        Flow.shot(program, "radio_playlist");
        View second = Flow.row(playlist.getWindow().getDecorView(), "Good morning #2");
        Flow.assertWithin(second);
        // Integer arithmetic on the root width, so on a 1080 px wide root the row must be at least
        // 1080 * 3 / 4 = 810 px wide.
        assertTrue("playlist row spans the screen", second.getWidth() >= second.getRootView().getWidth() * 3 / 4);
        assertTrue(Flow.texts(playlist.getWindow().getDecorView()).contains("Playlist"));
        assertNoPlaceholder(Flow.texts(playlist.getWindow().getDecorView()));
        // The dialog is dismissed here because the album step waits for Flow.dialog() to be null;
        // a playlist still open would hold that wait until it timed out.
        playlist.dismiss();

        // the album: header (name, anchor, counts with their words, collect) over the program grid
        program.binding.vAlbum.performClick();
        RadioAlbumActivity album = Flow.follow(RadioAlbumActivity.class);
        // pageModel being set alone is not enough; the wait also needs a program row in the grid
        // before the header is clicked.
        assertTrue("album loaded", Flow.waitFor(() -> album.pageModel != null && Flow.row(album.binding.xrv, "Good morning #2") != null, 5000));
        album.binding.vHeader.vCollect.performClick();
        // The selected state of vCollect and the absence of any dialog are both required, so the
        // shot is taken only once no dialog is left over the page.
        assertTrue("album collected", Flow.waitFor(() -> album.binding.vHeader.vCollect.isSelected() && Flow.dialog() == null, 5000));
        Flow.shot(album, "radio_album");
        Flow.assertWithin(album.binding.vHeader.tvName, album.binding.vHeader.ivCover, album.binding.vHeader.vAnchor,
                album.binding.vHeader.vCollect, album.binding.vHeader.tvPlayLabel, album.binding.vHeader.tvCollectLabel,
                Flow.row(album.binding.xrv, "Good morning #1"));
        shown = Flow.texts(album);
        // "Collected" appears only because of the click above, so this also checks that the
        // collect state reached the header text.
        assertTrue("album shows its name, counts and collect; shows " + shown, shown.containsAll(Arrays.asList("Morning Radio",
                "Bob", "Plays", "Collects", "Collected", "Good morning #1")));
        assertNoPlaceholder(shown);
        // Two back presses in this order close the album and then the player, which puts the main
        // page with the radio tab back on top for the banner click.
        album.getOnBackPressedDispatcher().onBackPressed();
        program.getOnBackPressedDispatcher().onBackPressed();

        // a theme from the radio tab's first category
        radio.bannerView.findViewById(R.id.Ga).performClick();
        RadioThemeActivity theme = Flow.follow(RadioThemeActivity.class);
        // theme.theme is polled as well as the "Moon river" row, so the header fields are filled
        // before they are checked.
        assertTrue("theme loaded", Flow.waitFor(() -> theme.theme != null && Flow.row(theme.binding.xrv, "Moon river") != null, 5000));
        Flow.shot(theme, "radio_theme");
        Flow.assertWithin(theme.binding.vHeader.tvName, theme.binding.vHeader.vCollect, Flow.row(theme.binding.xrv, "Moon river"));
        shown = Flow.texts(theme);
        assertTrue("theme shows its name and programs; shows " + shown, shown.containsAll(Arrays.asList("Music picks",
                "Plays", "Collects", "Collect", "Moon river", "Late night jazz")));
        assertNoPlaceholder(shown);
        theme.getOnBackPressedDispatcher().onBackPressed();

        // Bob's albums from his profile
        JumpPage.openProfile(10002);
        ProfileActivity profile = Flow.follow(ProfileActivity.class);
        assertTrue("profile shows albums", Flow.waitFor(() -> profile.headBinding.vAlbum.isShown(), 8000));
        profile.headBinding.vAlbum.performClick();
        RadioUserAlbumActivity albums = Flow.follow(RadioUserAlbumActivity.class);
        // The decor view is taken once and captured by the wait's lambda, since rows are searched
        // for in the whole window rather than in a binding.
        View root = albums.getWindow().getDecorView();
        assertTrue("user albums listed", Flow.waitFor(() -> Flow.row(root, "Morning Radio") != null, 8000));
        Flow.shot(albums, "radio_user_albums");
        Flow.assertWithin(albums.findTitleView(), albums.findBackView(), Flow.row(root, "Morning Radio"));
        shown = Flow.texts(albums);
        assertTrue("titled with Bob's name; shows " + shown, shown.contains("Albums of Bob"));
        assertNoPlaceholder(shown);

        // my collections on the Me tab hold the album
        main.tabBindings[4].getRoot().performClick();
        // As with the radio tab, the tab index clicked and the adapter index read are both 4.
        MeFragment me = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
        me.binding.vCollect.performClick();
        RadioCollectActivity collect = Flow.follow(RadioCollectActivity.class);
        View collectRoot = collect.getWindow().getDecorView();
        assertTrue("collections list the album", Flow.waitFor(() -> Flow.row(collectRoot, "Morning Radio") != null, 8000));
        Flow.shot(collect, "radio_collections");
        // The row found here must lie within the screen, so the collections list has to show the
        // album on its first page.
        Flow.assertWithin(collect.findMenuView(), collect.binding.vp, Flow.row(collectRoot, "Morning Radio"));
        shown = Flow.texts(collect);
        assertTrue("tabs and row; shows " + shown, shown.containsAll(Arrays.asList("Albums", "Programs", "Morning Radio", "Bob")));
        assertNoPlaceholder(shown);
    }

    @Test
    public void chatAndRoomConversations() throws Exception {
        // Account 10002 opens the profile of 10001, so the chat below is titled with the other
        // user's name.
        MainActivity main = login("10002");
        JumpPage.openProfile(10001);
        ProfileActivity profile = Flow.follow(ProfileActivity.class);
        // The button must be shown and must already have a click listener; a click made before the
        // listener is set would open nothing.
        assertTrue("profile shows the message button", Flow.waitFor(() -> profile.binding.vMessage.isShown()
                && profile.binding.vMessage.hasOnClickListeners(), 15000));
        profile.binding.vMessage.performClick();

        // the chat: title bar with the name and the avatar, the messages, the input bar
        ChatActivity chat = Flow.follow(ChatActivity.class);
        assertTrue("chat titled Alice", Flow.shows(chat, "Alice", 15000));
        // ChatFlowTest.find searches the chat fragment's view tree for the RongExtension; the
        // assertNotNull fails the test before the input bar is used if none is there.
        RongExtension bar = ChatFlowTest.find((ViewGroup) chat.chatFragment.getView());
        assertNotNull(bar);
        bar.getInputEditText().setText("Hi Alice, it's Bob");
        bar.getSendButton().performClick();
        // The sent text must show up as a row under the chat fragment, which covers both the send
        // and the list refresh.
        assertTrue("chat shows the text", Flow.waitFor(() -> Flow.row(chat.chatFragment.getView(), "Hi Alice, it's Bob") != null, 15000));
        Flow.shot(chat, "chat");
        Flow.assertWithin(chat.findTitleView(), chat.findBackView(), chat.binding.ivHead, chat.findTopEndImage(),
                Flow.row(chat.chatFragment.getView(), "Hi Alice, it's Bob"), bar.getInputEditText(), bar.getSendButton());
        List<String> shown = Flow.texts(chat);
        assertTrue("title and the avatar's word; shows " + shown, shown.containsAll(Arrays.asList("Alice", "Profile")));
        assertNoPlaceholder(shown);
        // The chat page last taken by Flow.follow is paused, stopped and destroyed in that order,
        // so it is gone before the main page's home tab is clicked.
        Flow.followed.pause().stop().destroy();

        // the room's conversation list, from its float button
        main.tabBindings[0].getRoot().performClick();
        // getItem(0) matches the tab clicked just above; its view is captured once for the wait
        // and the tap.
        View home = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0).getView();
        assertTrue("home lists Alice's room", Flow.waitFor(() -> Flow.texts(home).contains("Alice's Evening Songs"), 8000));
        Flow.tap(home, "Alice's Evening Songs");
        RoomActivity room = Flow.follow(RoomActivity.class);
        // The view is looked up again on each poll and checked for null before isShown, since it
        // may not exist while the room is still loading.
        assertTrue("room float button", Flow.waitFor(() -> room.findViewById(R.id.X9) != null && room.findViewById(R.id.X9).isShown(), 8000));
        room.findViewById(R.id.X9).performClick();
        // Both conditions are needed: the latest dialog must exist and must already list the
        // message sent in the chat above, which ties this step to the first part of the test.
        assertTrue("conversation list shows Alice's row", Flow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Flow.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hi Alice, it's Bob") != null, 8000));
        Dialog list = ShadowDialog.getLatestDialog();
        Flow.waitFor(() -> false, 1500); // the page reveals the list after its loading time
        Flow.shot(room, "room_conversations");
        View listRoot = list.getWindow().getDecorView();
        View row = Flow.row(listRoot, "Hi Alice, it's Bob");
        // Only the header view and the one row are checked against the screen, not the whole list.
        Flow.assertWithin(listRoot.findViewById(R.id.M6), row);
        shown = Flow.texts(listRoot);
        assertTrue("headed Messages, row with the name; shows " + shown, shown.containsAll(Arrays.asList("Messages", "Alice")));
        // Checking the row's own texts makes sure "Alice" comes from the row and not only from
        // elsewhere in the list.
        assertTrue("the row shows the name the provider sets", Flow.texts(row).contains("Alice"));
        assertNoPlaceholder(shown);
    }

    /**
     * Every test starts from the login page with the same password; only the account differs.
     */
    private static MainActivity login(String account) throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), account, "123456");
        // the main page's one-time young-mode reminder is not part of these pages
        Flow.waitFor(() -> false, 500);
        // The 500 ms wait above never ends early because its condition is always false; it gives
        // the reminder time to appear so that closeDialogs can remove it.
        Flow.closeDialogs();
        return main;
    }

    /**
     * Every page in this file is reported under the label "page", so a failure message names the
     * text and the list rather than the screen.
     */
    private static void assertNoPlaceholder(List<String> shown) {
        Flow.assertNoPlaceholder("page", shown, PLACEHOLDERS);
    }
}
