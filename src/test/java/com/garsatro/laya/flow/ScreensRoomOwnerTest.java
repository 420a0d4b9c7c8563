/*
 * Screen tests for a room owner and a visitor that drive the app and also change the stub server's
 * data through StubServer.store() and Flow.api. Method name order matters. b_ closes room 20001 as
 * its host and d_ enters that room again, while c_ opens the locked room 20003 in between. The
 * test that changes the store restores it in a finally block: fans, fansSign and gold in b_, live
 * in c_, so the later methods see the original data. Each step waits for a dialog or page with
 * dialogOf, Flow.follow or Flow.waitFor, then checks its texts with noPlaceholder and its views
 * with Flow.assertWithin.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.garsatro.laya.R;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.room.dialog.RoomLockCheckDialog;
import com.garsatro.laya.room.dialog.RoomOverDialog;
import com.garsatro.laya.room.dialog.RoomSeatApplyDialog;
import com.garsatro.laya.room.dialog.fans.RoomFansClubDialog;
import com.garsatro.laya.room.dialog.pk.RoomChatPkDialog;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.music.RoomMusicActivity;
import com.garsatro.laya.room.music.RoomMusicDialog;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.page.RoomCreateActivity;
import com.garsatro.laya.room.page.RoomSettingActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.regex.Pattern;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The room's own pages and dialogs: the create page, the settings page with its ban list and
 * action log, the notice, seat, PK, music and fans club dialogs, the music picker with its Done,
 * the lock dialog and both live-over summaries show their title, content and labelled controls
 * within the screen, with no placeholder word (PNGs in target/shots/room_*.png). Alice's room is
 * closed last (the owner's summary), so the methods run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensRoomOwnerTest {
    static final Pattern PLACEHOLDER = Pattern.compile(
            "(Title|Name|Content|Left|Right|Prompt|Desc|Ok|Submit)|.*\\b(Tag|Tip|Btn|Title|Label|Desc|Detail|Progress)");

    /**
     * The first matching text fails the test with its place and the full list; an empty list
     * passes.
     */
    static void noPlaceholder(String where, List<String> texts) {
        for (String t : texts)
            assertFalse(where + " shows the placeholder " + t + " in " + texts, PLACEHOLDER.matcher(t).matches());
    }

    /**
     * Texts and rows of a dialog are searched from its window's decor view, not from a binding
     * root.
     */
    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** The latest dialog, once it is of this class. */
    static <T extends Dialog> T dialogOf(Class<T> cls) throws InterruptedException {
        // isInstance is false for null, so the wait keeps polling both while no dialog is shown
        // and while an earlier dialog of another class is still the latest one.
        assertTrue(cls.getSimpleName() + " shown", Flow.waitFor(() -> cls.isInstance(Flow.dialog()), 5000));
        return cls.cast(Flow.dialog());
    }

    @Test
    public void a_carolsCreatePage() throws Exception {
        // RoomOwnerFlowTest.openCreatePage is given account 10003 and returns the create page that
        // the checks below read.
        RoomCreateActivity create = RoomOwnerFlowTest.openCreatePage("10003");
        Flow.shot(create, "room_create");
        List<String> texts = Flow.texts(create);
        assertTrue(texts.toString(), texts.containsAll(List.of("Create a room", "Room cover", "Room name",
                "Carol's Night Talks", "Room notice", "Quiet hours.", "Room tag", "Open the room")));
        noPlaceholder("create page", texts);
        Flow.assertWithin(create.findBackView(), create.binding.ivCover, create.binding.tvRoomTitle,
                create.binding.tvRoomNotice, create.binding.vRoomTags, create.binding.vSubmit);
    }

    @Test
    public void b_visitorSeesFansClubAndTheAudienceSummary() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        // These are the stub server's live objects, so the changes the joins and the close make
        // are visible here and can be undone in finally.
        Store.Room server = StubServer.store().rooms.get(20001L);
        Store.User eve = StubServer.store().users.get(10005L);
        // Joining costs coins ("Join for 10 coins"), so the balance is saved here and written back
        // in finally.
        long gold = eve.gold;
        try {
            RoomModeChat room = RoomScreenFlowTest.enter(main);
            RoomActivity page = room.activity;
            room.binding.tvFansClub.performClick();
            RoomFansClubDialog club = dialogOf(RoomFansClubDialog.class);
            // The texts are read only after the body is visible and the join button has text; read
            // earlier, "Join for 10 coins" could still be missing.
            assertTrue("club loaded", Flow.waitFor(() -> club.binding.vBody.getVisibility() == View.VISIBLE
                    && club.binding.tvJoin.getText().length() > 0, 5000));
            Flow.shot(page, "room_fans_club");
            List<String> texts = Flow.texts(root(club));
            assertTrue(texts.toString(), texts.containsAll(List.of("Fans club of Alice", "Fans club name",
                    "Club members", "Member privileges", "Fans badge", "Join for 10 coins")));
            noPlaceholder("fans club", texts);
            Flow.assertWithin(club.binding.tvTitle, club.binding.ivHelp, club.binding.tvClubName, club.binding.tvJoin);

            // once joined, the join bar goes with the unjoined part
            club.binding.tvJoin.performClick();
            // The server's fan list and the dialog's joined view are both polled, so the join must
            // reach the store and the screen before the shot.
            assertTrue("joined", Flow.waitFor(() -> server.fans.contains(10005L)
                    && club.binding.vJoined.getVisibility() == View.VISIBLE, 5000));
            assertFalse("join button hidden", club.binding.tvJoin.isShown());
            Flow.shot(page, "room_fans_club_joined");
            noPlaceholder("joined fans club", Flow.textsWithRows(root(club)));
            club.dismiss();

            // the host ends the live: the audience's summary
            String alice = Flow.api("api/oauth/account/login", null,
                    "{\"account\":\"10001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").getString("token");
            Flow.api("api/room/action/close", alice, "{\"roomId\":20001}");
            RoomOverDialog over = dialogOf(RoomOverDialog.class);
            Flow.shot(page, "room_over_audience");
            texts = Flow.texts(root(over));
            assertTrue(texts.toString(), texts.containsAll(List.of("The live has ended", "OK")));
            // Owner statistics such as "Duration" must stay out of the audience's summary; d_
            // expects them in the owner's one.
            assertFalse("no owner stats for the audience: " + texts, texts.contains("Duration"));
            noPlaceholder("audience summary", texts);
            Flow.assertWithin(over.binding.tvTitle, over.binding.tvAudienceTitle, over.binding.tvOk);
        } finally {
            // These run even when an assertion fails, removing Eve from the club's lists and
            // giving back her coins for the later methods.
            server.fans.remove(10005L);
            server.fansSign.remove(10005L);
            eve.gold = gold;
        }
    }

    @Test
    public void c_lockedRoomAsksForItsPassword() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        Store.Room carol = StubServer.store().rooms.get(20003L);
        // Room 20003 is marked live only for this test and set back in finally.
        carol.live = true;
        try {
            JumpRoom.enterRoomById(main, 20003);
            RoomActivity page = Flow.follow(RoomActivity.class);
            RoomLockCheckDialog lock = dialogOf(RoomLockCheckDialog.class);
            Flow.shot(page, "room_lock");
            List<String> texts = Flow.texts(root(lock));
            assertTrue(texts.toString(), texts.contains("This room is locked. Enter its 4-digit password"));
            noPlaceholder("lock dialog", texts);
            Flow.assertWithin(lock.binding.vTitle, lock.binding.et1, lock.binding.et4, lock.binding.vClose);
            // The dialog's root must be wider than its vLock view, which rules out a layout that
            // shrinks to the lock's own width.
            assertTrue("a dialog, not a narrow strip", lock.binding.getRoot().getWidth() > lock.binding.vLock.getWidth());
        } finally {
            carol.live = false;
        }
    }

    @Test
    public void d_ownerPagesAndDialogs() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        // The shadow application grants these permissions, so permission checks made during the
        // music steps find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JumpRoom.enterRoomById(main, 20001); // her room, closed by the last test: entering opens it
        RoomActivity page = Flow.follow(RoomActivity.class);
        // roomView is null until the room has loaded; the cast on the next line expects room 20001
        // to use the chat mode.
        assertTrue("room ready", Flow.waitFor(() -> page.roomView != null && page.roomView.isRoomReady, 8000));
        RoomModeChat room = (RoomModeChat) page.roomView;

        // the notice, with the owner's edit
        room.binding.vRoomNotice.performClick();
        Dialog notice = dialogOf(com.garsatro.laya.room.dialog.RoomNoticeDialog.class);
        Flow.shot(page, "room_notice");
        List<String> texts = Flow.texts(root(notice));
        // The expected notice is read from the stub store rather than written out, so the check
        // follows whatever text room 20001 holds.
        assertTrue(texts.toString(), texts.containsAll(List.of("Room notice", "Edit", StubServer.store().rooms.get(20001L).notice)));
        Flow.assertWithin(notice.findViewById(R.id.G5), notice.findViewById(R.id.oa));
        notice.dismiss();

        // seats and applications
        Thread.sleep(600);
        page.findViewById(R.id.k1).performClick();
        RoomSeatApplyDialog seats = dialogOf(RoomSeatApplyDialog.class);
        Flow.shot(page, "room_seat_apply");
        texts = Flow.textsWithRows(root(seats));
        assertTrue(texts.toString(), texts.contains("Seats and applications"));
        noPlaceholder("seat dialog", texts);
        Flow.assertWithin(seats.binding.tvTitle, seats.binding.rv);
        seats.dismiss();

        // PK
        Thread.sleep(600);
        RoomOwnerFlowTest.moreItem(room, "PK");
        RoomChatPkDialog pk = dialogOf(RoomChatPkDialog.class);
        // The invite list is filled after the dialog opens, so the wait needs both the visible
        // invite view and a row for "Bob".
        assertTrue("PK invite list", Flow.waitFor(() -> pk.binding.vInvite.getVisibility() == View.VISIBLE
                && Flow.row(root(pk), "Bob") != null, 5000));
        Flow.shot(page, "room_pk_connect_tab");
        texts = Flow.texts(root(pk));
        assertTrue(texts.toString(), texts.containsAll(List.of("Connect", "PK", "Accept invitations", "Random connect")));
        noPlaceholder("PK connect page", texts);
        Flow.assertWithin(pk.binding.vInviteTypeMenu, pk.binding.vInviteRefuse, pk.firstPage.searchInput,
                pk.firstPage.countLabel, pk.firstPage.userList, pk.firstPage.actionButton);
        // The pager moves to its second page, and a 300 ms wait that never ends early runs before
        // secondPage's views are read.
        pk.binding.vpInviteType.setCurrentItem(1);
        Flow.waitFor(() -> false, 300);
        Flow.shot(page, "room_pk_tab");
        texts = Flow.texts(root(pk));
        assertTrue(texts.toString(), texts.containsAll(List.of("PK duration", "Random PK")));
        noPlaceholder("PK page", texts);
        Flow.assertWithin(pk.secondPage.minuteLabel, pk.secondPage.countLabel, pk.secondPage.userList, pk.secondPage.actionButton);
        pk.dismiss();

        // music, and its picker page with Done
        Thread.sleep(600);
        RoomOwnerFlowTest.moreItem(room, "Music");
        RoomMusicDialog music = dialogOf(RoomMusicDialog.class);
        Flow.shot(page, "room_music");
        texts = Flow.texts(root(music));
        assertTrue(texts.toString(), texts.containsAll(List.of("Music", "Add songs", "No songs yet. Tap to add some")));
        noPlaceholder("music dialog", texts);
        Flow.assertWithin(music.binding.vMusicAdd, music.binding.vMusicNo);
        Flow.tap(root(music), "No songs yet. Tap to add some");
        RoomMusicActivity picker = Flow.follow(RoomMusicActivity.class);
        // the room's dialogs (music, microphone prompt) stay under the picker page
        Flow.closeDialogs();
        // The hand-set list below is put in only after the page's own loading has finished.
        Flow.waitFor(() -> !picker.pagePresenter.loading, 8000);
        // a song found on the phone, picked, is saved by Done
        com.garsatro.laya.room.model.RoomAudioModel song = new com.garsatro.laya.room.model.RoomAudioModel();
        song.id = 7;
        song.title = "Evening Song";
        song.url = "/music/7.mp3";
        song.duration = 185000L;
        song.setAnchor("Ann");
        // List.of gives an immutable list, so the song is wrapped in an ArrayList that can be
        // changed.
        picker.recyclerPresenter.adapter.setDataList(new java.util.ArrayList<>(List.of(song)));
        Flow.waitFor(() -> Flow.row(picker.getWindow().getDecorView(), "Evening Song") != null, 2000);
        Flow.shot(picker, "room_music_picker");
        View row = Flow.row(picker.getWindow().getDecorView(), "Evening Song");
        assertNotNull("song row", row);
        Flow.assertWithin(row.findViewById(R.id.d4), row.findViewById(R.id.g0));
        assertTrue(Flow.texts(row).containsAll(List.of("Evening Song", "Ann", "Pick")));
        assertNotNull("title bar", picker.findTopBarView());
        assertEquals("Music", picker.findTitleView().getText().toString());
        assertEquals("Done", picker.findTopEndText().getText().toString());
        texts = Flow.texts(picker);
        assertTrue(texts.toString(), texts.containsAll(List.of("Scan the phone", "Add from a computer")));
        noPlaceholder("music picker", texts);
        Flow.assertWithin(picker.findTopEndText(), picker.binding.vAddLocal, picker.binding.vAddPc, picker.binding.rv);
        // The row's g0 view is clicked before Done, and the assertion below then expects the
        // picked song first in the saved list.
        row.findViewById(R.id.g0).performClick();
        picker.findTopEndText().performClick();
        assertTrue("picker closes", Flow.waitFor(picker::isFinishing, 3000));
        // get(0) throws if nothing was saved, so an empty list also fails here.
        assertEquals("Evening Song", com.garsatro.laya.room.db.RoomDBL.getBgmList().get(0).title);

        // settings, its ban list and action log
        Thread.sleep(600);
        RoomOwnerFlowTest.moreItem(room, "Room settings");
        RoomSettingActivity settings = Flow.follow(RoomSettingActivity.class);
        // The room's name must appear in the page texts within 5 s before the settings are
        // checked.
        assertTrue("settings loaded", Flow.shows(settings, "Alice's Evening Songs", 5000));
        Flow.shot(settings, "room_settings");
        texts = Flow.texts(settings);
        assertTrue(texts.toString(), texts.containsAll(List.of("Room settings", "Room cover", "Room name", "Room notice",
                "Room tag", "Seat permission", "Seat mode", "Ban list", "Action log", "Room style")));
        noPlaceholder("settings", texts);
        Flow.assertWithin(settings.findTitleView(), settings.findBackView(), settings.binding.vCover, settings.binding.vName,
                settings.binding.vNotice, settings.binding.vTag, settings.binding.vSeatPermission);
        Flow.tap(settings.getWindow().getDecorView(), "Ban list");
        // The ban list is taken as the dialog once its texts include "Muted"; the action log below
        // waits for "Admins" the same way.
        assertTrue("ban list", Flow.waitFor(() -> Flow.dialog() != null && Flow.texts(root(Flow.dialog())).contains("Muted"), 5000));
        Dialog ban = Flow.dialog();
        Flow.shot(settings, "room_ban_list");
        assertTrue(Flow.texts(root(ban)).containsAll(List.of("Muted", "Kick out")));
        ban.dismiss();
        Thread.sleep(600);
        Flow.tap(settings.getWindow().getDecorView(), "Action log");
        assertTrue("action log", Flow.waitFor(() -> Flow.dialog() != null && Flow.texts(root(Flow.dialog())).contains("Admins"), 5000));
        Dialog log = Flow.dialog();
        Flow.shot(settings, "room_action_log");
        assertTrue(Flow.texts(root(log)).containsAll(List.of("Admins", "Muted", "Kick out")));
        log.dismiss();
        // Finishing settings leaves the room page on top for the owner's summary.
        settings.finish();

        // the live ends: the owner's summary
        Flow.api("api/room/action/close", RoomOwnerFlowTest.token(10001), "{\"roomId\":20001}");
        RoomOverDialog over = dialogOf(RoomOverDialog.class);
        Flow.shot(page, "room_over_owner");
        texts = Flow.texts(root(over));
        // Unlike the audience summary in b_, the owner's one must list its statistics along with
        // "Data details".
        assertTrue(texts.toString(), texts.containsAll(List.of("The live has ended", "Duration", "Gift coins",
                "Peak online", "Audience", "Data details")));
        noPlaceholder("owner summary", texts);
        Flow.assertWithin(over.binding.tvTitle, over.binding.vClose, over.binding.tvDuration, over.binding.tvDataDetail);
    }
}
