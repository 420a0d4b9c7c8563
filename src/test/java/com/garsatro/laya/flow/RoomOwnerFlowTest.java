/*
 * Runs room-owner stories against the stub server, each logging in as one seeded user and checking
 * both the screens and the server's Store.Room. A host enters or creates their room through the
 * home page's go-live button, which leads to the create page or, for a host already live, straight
 * into the room. Later steps run through the room's More menu, the settings page, the PK dialog
 * and the fans club dialog. Bob's side of a PK is played by raw API calls with a token from a
 * direct login. Each test saves the server fields it changes and restores them, or closes, stops
 * or exits through the API, in a finally block.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.laya.R;
import com.garsatro.laya.page.edit.EditActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.home.HomeHotFragment;
import com.garsatro.laya.room.dialog.RoomTagDialog;
import com.garsatro.laya.room.dialog.fans.RoomFansClubDialog;
import com.garsatro.laya.room.dialog.pk.RoomChatPkDialog;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.page.RoomCreateActivity;
import com.garsatro.laya.room.page.RoomSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The owner's side of a room: Carol (10003) opens her closed room 20003 from the home page's live
 * button (Dave, with no room, is stopped at the missing cover); Alice uses her More menu (settings,
 * a PK with Bob, who agrees from his own device); Eve joins Alice's fans club and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomOwnerFlowTest {

    /**
     * Returns one of the user's session tokens from the store, so that user must have logged in
     * first; on an empty token set iterator().next() throws NoSuchElementException.
     */
    static String token(long uid) {
        return StubServer.store().users.get(uid).tokens.iterator().next();
    }

    /** Home vLive → the create page (prefilled from info/mine) → a new notice → open → the room as owner. */
    static RoomModeChat openOwnRoom(MainActivity main, String notice) throws Exception {
        // The home tab's page at adapter index 0 is the HomeHotFragment that holds the go-live
        // button.
        HomeHotFragment home = (HomeHotFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0);
        home.binding.vLive.performClick();
        RoomCreateActivity create = Flow.follow(RoomCreateActivity.class);
        // The form is usable only once the room model has loaded from the server and the body is
        // shown.
        assertTrue("create page filled", Flow.waitFor(() -> create.roomModel != null
                && create.binding.vBody.getVisibility() == View.VISIBLE, 5000));
        create.binding.tvRoomNotice.performClick();
        EditActivity editor = Flow.follow(EditActivity.class);
        editor.binding.etContent.setText(notice);
        editor.findTopEndText().performClick();
        assertTrue("editor closed", Flow.waitFor(editor::isFinishing, 3000));
        // Passes the editor's result back to the create page by hand; without it the notice label
        // keeps its old text.
        Flow.deliverResult(editor, create);
        assertEquals(notice, create.binding.tvRoomNotice.getText().toString());
        // The submit view must be selected before the click is expected to open the room.
        assertTrue("submit ready", create.binding.vSubmit.isSelected());
        create.binding.vSubmit.performClick();
        RoomActivity page = Flow.follow(RoomActivity.class);
        // Waits for the room view to report ready, which is when callers can use it as owner.
        assertTrue("room ready", Flow.waitFor(() -> page.roomView != null && page.roomView.isRoomReady, 8000));
        return (RoomModeChat) page.roomView;
    }

    @Test
    public void carolCreatesAndOpensHerRoom() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10003", "123456");
        Store.Room server = StubServer.store().rooms.get(20003L);
        // Carol's room notice is saved so the finally block can undo the new notice written on the
        // server.
        String notice = server.notice;
        try {
            RoomModeChat room = openOwnRoom(main, "Open for songs tonight");
            // Opening the room must set the server's live flag as well as the notice typed on the
            // create page.
            assertTrue("server room live", server.live);
            assertEquals("Open for songs tonight", server.notice);
            assertTrue("owner", room.isOwner);
            assertEquals(20003L, com.garsatro.laya.room.RoomL.getRoomId());
        } finally {
            // Closes the room through the API with Carol's own token so that 20003 is no longer
            // live for other tests.
            Flow.api("api/room/action/close", token(10003), "{\"roomId\":20003}");
            server.notice = notice;
        }
    }
    /** The account logs in and opens the create page from the home tab's go-live button, once its form has loaded. */
    static RoomCreateActivity openCreatePage(String account) throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), account, "123456");
        HomeHotFragment home = (HomeHotFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0);
        home.binding.vLive.performClick();
        RoomCreateActivity create = Flow.follow(RoomCreateActivity.class);
        // Same readiness check as openOwnRoom, without filling in any fields.
        assertTrue("create page loaded", Flow.waitFor(() -> create.roomModel != null
                && create.binding.vBody.getVisibility() == View.VISIBLE, 5000));
        return create;
    }

    @Test
    public void aUserWithNoRoomMustChooseACoverFirst() throws Exception {
        // 10004 owns no room, so the create page opens with no cover.
        RoomCreateActivity create = openCreatePage("10004");
        assertTrue("cover to add", create.binding.vCoverAdd.getVisibility() == View.VISIBLE);
        create.binding.vSubmit.performClick();
        // Runs the main looper's queued work so the toast posted by the click exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a missing toast into "null", so the assertion fails with a message
        // instead of a NullPointerException.
        assertEquals("Please choose a cover", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Checks every server room for owner 10004, proving the blocked submit sent no create
        // request.
        assertTrue("no room opened", StubServer.store().rooms.values().stream().noneMatch(r -> r.owner == 10004L));
    }

    /** A host's live room: Home vLive finds it live on info/mine and enters it. */
    static RoomModeChat enterOwnLiveRoom(MainActivity main) throws Exception {
        // For a host whose room is already live, the go-live click skips the create page and opens
        // RoomActivity directly.
        HomeHotFragment home = (HomeHotFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0);
        home.binding.vLive.performClick();
        RoomActivity page = Flow.follow(RoomActivity.class);
        assertTrue("room ready", Flow.waitFor(() -> page.roomView != null && page.roomView.isRoomReady, 8000));
        return (RoomModeChat) page.roomView;
    }

    /** Opens the room's More menu and taps the item with this label. */
    static void moreItem(RoomModeChat room, String label) throws Exception {
        room.binding.inBottom.ivMenuMore.performClick();
        Dialog more = Flow.dialog();
        assertNotNull("more menu", more);
        View menu = more.getWindow().getDecorView();
        // The failure message lists the rows and texts the menu shows.
        assertTrue(label + " in the menu; shows " + Flow.textsWithRows(menu),
                Flow.waitFor(() -> Flow.row(menu, label) != null, 3000));
        Flow.tap(Flow.row(menu, label), label);
        // Drains the main looper so the tapped item's activity or dialog is started before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownerChangesNoticeAndSeatPermissionInSettings() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        Store.Room server = StubServer.store().rooms.get(20001L);
        String notice = server.notice;
        // Seat permission is saved as the server's chairMode int so it can be restored afterwards.
        int chairMode = server.chairMode;
        try {
            RoomModeChat room = enterOwnLiveRoom(main);
            assertTrue("owner", room.isOwner);
            moreItem(room, "Room settings");
            RoomSettingActivity settings = Flow.follow(RoomSettingActivity.class);
            // The settings page counts as loaded once it shows the room's current notice from the
            // server.
            assertTrue("settings loaded", Flow.shows(settings, notice, 5000));

            settings.binding.vNotice.performClick();
            EditActivity editor = Flow.follow(EditActivity.class);
            editor.binding.etContent.setText("Requests welcome");
            editor.findTopEndText().performClick();
            // The save reaches the server before the editor closes, so the store is checked first.
            assertTrue("server notice", Flow.waitFor(() -> "Requests welcome".equals(server.notice), 5000));
            assertTrue("editor closed", Flow.waitFor(editor::isFinishing, 3000));
            Flow.deliverResult(editor, settings);
            assertEquals("Requests welcome", settings.binding.tvNotice.getText().toString());

            settings.binding.vSeatPermission.performClick();
            Dialog choose = Flow.dialog();
            assertNotNull("permission choices", choose);
            View list = choose.getWindow().getDecorView();
            // The choice is accepted either as a list row or as plain text in the dialog.
            assertTrue("choices listed", Flow.waitFor(() -> Flow.row(list, "By application only") != null
                    || Flow.texts(list).contains("By application only"), 3000));
            Flow.tap(list, "By application only");
            // Waits for chairMode to change from its saved value rather than for a specific code,
            // so the mode's number is not fixed here.
            assertTrue("server seat permission; mode " + server.chairMode, Flow.waitFor(() -> server.chairMode != chairMode, 5000));
            assertTrue("page shows it", Flow.waitFor(() -> "By application only".contentEquals(settings.binding.tvSeatPermission.getText()), 3000));
        } finally {
            server.notice = notice;
            server.chairMode = chairMode;
        }
    }

    @Test
    public void tagPickedOnSettingsOpenedOutsideTheRoomIsSavedToThatRoom() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        Store.Room server = StubServer.store().rooms.get(20001L);
        long tagId = server.tagId;
        try {
            // A room id of 0 means the app is not in any room, so settings here is opened from
            // outside one.
            assertEquals("not in a room", 0L, com.garsatro.laya.room.RoomL.getRoomId());
            // Starts the settings page for room 20001 by id, without any room being open.
            RoomSettingActivity.start(main, 20001L);
            RoomSettingActivity settings = Flow.follow(RoomSettingActivity.class);
            assertTrue("settings loaded", Flow.waitFor(() -> settings.roomInfo != null, 5000));
            settings.binding.vTag.performClick();
            Dialog tags = Flow.dialog();
            assertTrue("tag choices; shows " + tags, tags instanceof RoomTagDialog);
            View list = tags.getWindow().getDecorView();
            assertTrue("Friends listed", Flow.waitFor(() -> Flow.row(list, "Friends") != null, 3000));
            Flow.row(list, "Friends").performClick();
            // The test expects the Friends tag to be saved on the server as tag id 3.
            assertTrue("server tag; now " + server.tagId, Flow.waitFor(() -> server.tagId == 3L, 5000));
            assertTrue("page shows it", Flow.waitFor(() -> "Friends".contentEquals(settings.binding.tvTag.getText()), 3000));
        } finally {
            server.tagId = tagId;
        }
    }

    /** From the owner's More menu: the PK tab, Bob searched and invited, Bob agreeing; waits for the running PK. */
    static void startPkWithBob(RoomModeChat room, String bob, Store.Room alice) throws Exception {
        // PK is reached through the same More-menu helper as the settings item.
        moreItem(room, "PK");
        Dialog shown = Flow.dialog();
        assertTrue("PK dialog; shows " + shown, shown instanceof RoomChatPkDialog);
        RoomChatPkDialog pk = (RoomChatPkDialog) shown;
        View root = pk.getWindow().getDecorView();

        // Index 1 of the invite pager is the PK tab; idling the looper lets that page bind before
        // its search box is used.
        pk.binding.vpInviteType.setCurrentItem(1); // the PK tab
        shadowOf(Looper.getMainLooper()).idle();
        pk.secondPage.searchInput.setText("Bob");
        pk.secondPage.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search must be running and return exactly one result, Bob, before his row is
        // clicked.
        assertTrue("Bob found", Flow.waitFor(() -> pk.isSearching && pk.searchResults.size() == 1 && Flow.row(root, "Bob") != null, 5000));
        Flow.row(root, "Bob").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("invite enabled", pk.secondPage.actionButton.isEnabled());
        pk.secondPage.actionButton.performClick();
        Dialog prompt = Flow.dialog();
        // The invite opens a second confirmation dialog, distinct from the PK dialog, whose right
        // button confirms it.
        assertTrue("invite prompt", prompt instanceof BaseDialog && prompt != pk);
        ((BaseDialog) prompt).getRightButton().performClick();
        // The invite counts as sent once Alice's room has a PK id and that connection records an
        // invite status for Bob's id 10002.
        assertTrue("server invite", Flow.waitFor(() -> alice.pkId != 0
                && StubServer.store().connects.get(alice.pkId).inviteStatus.containsKey(10002L), 5000));

        long connectId = alice.pkId;
        // Bob agrees as himself, through the API with his own token, for connection connectId and
        // room 20002.
        Flow.api("api/room/connect/invite-agree", bob, "{\"connectId\":" + connectId + ",\"roomId\":20002}");
        // The owner's presenter must pick up the same connection id and reach stage 2 before the
        // helper returns.
        assertTrue("the connection reaches the owner's room", Flow.waitFor(() -> room.chatPkPresenter.pkModel != null
                && room.chatPkPresenter.pkModel.id == connectId && room.chatPkPresenter.pkModel.stage == 2, 8000));
    }

    @Test
    public void hostInvitesBobToAPkAndBobAgrees() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        // Bob logs in through the API rather than the UI, only to get a token for his side of the
        // PK.
        String bob = Flow.api("api/oauth/account/login", null, "{\"account\":\"10002\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").getString("token");
        Store.Room alice = StubServer.store().rooms.get(20001L);
        try {
            RoomModeChat room = enterOwnLiveRoom(main);
            startPkWithBob(room, bob, alice);
            assertTrue("a PK", room.chatPkPresenter.pkModel.isPK);
            View panel = room.chatPkPresenter.binding.getRoot();
            assertTrue("PK panel shows Bob; shows " + Flow.texts(panel),
                    Flow.waitFor(() -> panel.isShown() && Flow.texts(panel).contains("Bob"), 5000));
        } finally {
            // Stops the PK only if one was started, with Alice's token, so room 20001 is left
            // without a connection.
            if (alice.pkId != 0)
                Flow.api("api/room/connect/stop", token(10001), "{\"connectId\":" + alice.pkId + ",\"roomId\":20001}");
        }
    }

    @Test
    public void visitorJoinsTheFansClubAndSignsIn() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        Store.Room server = StubServer.store().rooms.get(20001L);
        Store.User eve = StubServer.store().users.get(10005L);
        // Eve's gold is saved because joining the fans club takes gold from her on the server.
        long gold = eve.gold;
        try {
            RoomModeChat room = RoomScreenFlowTest.enter(main);
            room.binding.tvFansClub.performClick();
            Dialog club = Flow.dialog();
            assertNotNull("fans club dialog", club);
            View root = club.getWindow().getDecorView();
            RoomFansClubDialog dialog = (RoomFansClubDialog) club;
            // its help opens the fans club's web page in a dialog
            dialog.binding.ivHelp.performClick();
            // The help button must open a WebDialog whose URL ends with the fans-description page
            // path.
            assertTrue("help web dialog", Flow.dialog() instanceof com.garsatro.laya.page.web.WebDialog
                    && ((com.garsatro.laya.page.web.WebDialog) Flow.dialog()).presenter.url.endsWith("h5/fan_contribution/index.html#/fansdesc"));
            // Closes the help dialog so the fans club dialog is the one in front again.
            Flow.dialog().dismiss();
            assertTrue("join button", Flow.waitFor(() -> dialog.binding.tvJoin.getVisibility() == View.VISIBLE
                    && dialog.binding.tvJoin.getText().length() > 0, 5000));
            dialog.binding.tvJoin.performClick();
            assertTrue("server member", Flow.waitFor(() -> server.fans.contains(10005L), 5000));
            // Joining costs exactly 10 gold, read straight from the server's user object.
            assertEquals(gold - 10, eve.gold);
            assertTrue("sign-in task; shows " + Flow.textsWithRows(root),
                    Flow.waitFor(() -> dialog.binding.vJoined.getVisibility() == View.VISIBLE && Flow.row(root, "Sign in") != null, 5000));
            // The sign-in action is the S3 view inside the row labelled "Sign in".
            Flow.row(root, "Sign in").findViewById(R.id.S3).performClick();
            assertTrue("server sign", Flow.waitFor(() -> server.fansSign.containsKey(10005L), 5000));
        } finally {
            // Undoes the membership, the sign-in and the gold, then leaves the room through the
            // API with Eve's token.
            server.fans.remove(10005L);
            server.fansSign.remove(10005L);
            eve.gold = gold;
            Flow.api("api/room/action/exit", token(10005), "{\"roomId\":20001}");
        }
    }
}
