/*
 * Drives RoomActivity end to end against the stub server, whose address is set both as the
 * stub.server system property and through HttpHost. signIn repeats the app's start and LoginL's
 * steps for keeping a session, then logs into IM and waits for its answer. enter opens the room
 * page for an id and waits until its room view is linked, and shows scans the chat list for a
 * message of a given type and content. The tests cover an owner opening a room, a seeded visitor
 * taking a seat and sending a gift, and a gift link for a user without a head picture; each one
 * quits the room and waits for the activity to finish.
 */
package com.garsatro.laya.room.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.garsatro.common.consts.KeyC;
import com.garsatro.common.db.DBL;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.laya.MyApplication;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.model.LoginResultModel;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.db.RoomDBL;
import com.garsatro.laya.room.dialog.gift.RoomGiftDialog;
import com.garsatro.laya.room.model.RoomAudioModel;
import com.garsatro.laya.room.model.RoomGiftModel;
import com.garsatro.laya.room.music.RoomMusicL;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.msg.RoomMsgAdapter;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The room page against the stub server and the IM and voice stand-ins: RoomActivity enters the
 * room, links IM and voice and builds the room; chat, seats, gifts, music and leaving go through the
 * server and the SDK stand-ins and come back as chat-room messages.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = StubServer.start(0).port; // the running one if an earlier test class started it
        // The same address is published as a system property, so code reading stub.server reaches
        // the server this class started.
        System.setProperty("stub.server", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void leaveRoom() {
        RoomL.roomId = 0;
    }

    /**
     * Returns the outcome instead of asserting, so each caller adds its own message; it polls up
     * to 300 times at 50 ms, about 15 seconds, and idles the main looper once more so work queued
     * by the last change runs before the final check.
     */
    static boolean waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The app's start and a sign-in as LoginL's loadOK keeps it, then the IM connection. */
    static void signIn(HR request) throws Exception {
        HttpHost.setHost("http://127.0.0.1:" + port + "/");
        DBKeyValue.setPrivacyPolicy();
        MyApplication.initAppServices();
        // what initBackgroundServices runs on its thread: the IM client and its message listener
        ImL.init();
        // Besides uid, token and signing key, the profile, the logged-in flag and the IM token are
        // stored, with the akv table set up first, all before ImL.login runs.
        LoginResultModel login = (LoginResultModel) request.disableEncrypt().executeData(new LoginResultModel(4));
        My.setUid(login.user.uid);
        HttpL.setToken(login.token);
        HttpL.setIv(login.signKey);
        DBL.initAkvTable();
        My.saveProfile(login.data());
        LoginL.setLoggedIn(true);
        DBKeyValue.setImToken(login.imToken);
        // im[0] records that the callback ran and im[1] whether it succeeded, so a failed login
        // can be told apart from a timeout.
        boolean[] im = new boolean[2];
        ImL.login(ok -> {
            im[0] = true;
            im[1] = ok;
        });
        assertTrue(waitFor(() -> im[0]));
        assertTrue("IM connected", im[1]);
    }

    static RoomModeChat enter(long roomId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                .putExtra(KeyC.idKey, roomId);
        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        // Setup alone is not enough: the test waits until roomView exists and isRoomReady is true,
        // since messages sent before that are only queued.
        assertTrue("room linked", waitFor(() -> activity.roomView != null && activity.roomView.isRoomReady));
        return (RoomModeChat) activity.roomView;
    }

    static boolean shows(RoomModeChat room, int type, String content) {
        // Reads the first adapter of the message list and matches type and content exactly; a
        // message with the same text but another type does not count.
        RoomMsgAdapter list = (RoomMsgAdapter) room.msgListPresenter.adapters.get(0);
        for (int i = 0; i < list.getCount(); i++) {
            RoomMsg msg = (RoomMsg) list.getItem(i);
            if (msg.type == type && content.equals(msg.content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ownerIsSeatedInHisRoomChatsAndPlaysMusic() throws Exception {
        signIn(HL.newRequest("api/oauth/device/login").putObject("password", "room-page-owner"));
        // The same open request the room creation page submits; the new room's id is read from the
        // answer's data.
        long roomId = HL.newRequest("api/room/action/open")
                .putObject("roomName", "Page room")
                .putObject("roomCover", "http://127.0.0.1:" + port + "/files/cover.png")
                .putObject("roomNotice", "Welcome")
                .putLong("roomTagId", 0)
                .executeModel().data().optLong("roomId");

        RoomModeChat room = enter(roomId);
        assertTrue(room.isSelf);
        // the server seats the owner on seat 0, and the seat list calls him in
        assertTrue("owner on seat 0", waitFor(() -> room.seatIndex == 0));

        // a chat message goes to the server and comes back through the IM chat room into the list
        room.chatPresenter.sendMessage("hello room");
        assertTrue("message shown", waitFor(() -> shows(room, 3, "hello room")));

        // on his seat he plays a saved song through the voice SDK's audio mixing
        File song = File.createTempFile("song", ".mp3");
        RoomAudioModel audio = new RoomAudioModel();
        audio.id = 1;
        audio.title = "Song";
        audio.url = song.getPath();
        RoomDBL.clearBgm();
        RoomDBL.saveBgmList(Collections.singletonList(audio));
        // The playlist is reloaded from the database before playAt, so index 0 is this song.
        RoomMusicL.loadPlaylist(true);
        assertTrue(RoomMusicL.playAt(0));
        assertTrue(RoomMusicL.playing);

        // Quitting finishes the activity, and the music is expected to stop with it.
        room.quitRoom(null, false);
        assertTrue(waitFor(() -> room.activity.isFinishing()));
        assertFalse("music stops with the room", RoomMusicL.playing);
    }

    @Test
    public void visitorTakesAFreeSeatSendsAGiftAndLeaves() throws Exception {
        // Bob (seeded, password 123456) visits Alice's live room 20001
        signIn(HL.newRequest("api/oauth/account/login").putObject("account", "10002")
                .putObject("password", LoginL.encryptPassword(MD5.encode("123456"), true)));
        // The visitor will take a seat, so the record audio permission is granted before the room
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        RoomModeChat room = enter(20001);
        // -1 means not seated, unlike seat 0, which the owner test waits for.
        assertEquals(-1, room.seatIndex);

        // seatIndex changes only after the click's result comes back, hence the wait.
        room.seatPresenter.onSeatClick(2);
        assertTrue("seated on seat 2", waitFor(() -> room.seatIndex == 2));

        // a gift from the panel to the host: the coins go, and the gift message comes back and
        // plays its notice effect
        UserModel host = new UserModel(10001);
        host.name = "Alice";
        host.head = "head.png";
        room.giftPresenter.showDialog(host);
        RoomGiftDialog gifts = room.giftPresenter.dialog;
        assertTrue("gift panel", waitFor(() -> gifts.giftPanelModel != null));
        // The first gift on the first page; the gold read just before sending sets the expected
        // balance, so 100 coins and a price of 10 should leave 90.
        RoomGiftModel gift = (RoomGiftModel) gifts.giftAdapters.get(0).getItem(0);
        long gold = My.getGold();
        gifts.sendGift(gift);
        // The notice effect appears only after the gift message comes back to the room.
        assertTrue("gift shown", waitFor(() -> room.effectPresenter.sendGiftNoticeEffectP != null));
        assertEquals(gold - gift.price, My.getGold());

        room.quitRoom(null, false);
        assertTrue(waitFor(() -> room.activity.isFinishing()));
        // Leaving resets RoomL's room id to 0.
        assertEquals(0, RoomL.getRoomId());
    }

    @Test
    public void giftLinkOpensThePanelForAUserWithNoHeadPicture() throws Exception {
        // The host's head picture is blanked in the shared store and restored in finally, so later
        // tests see the original value even if an assertion fails.
        Store.User alice = StubServer.store().users.get(10001L);
        String head = alice.head;
        alice.head = "";
        try {
            signIn(HL.newRequest("api/oauth/account/login").putObject("account", "10002")
                    .putObject("password", LoginL.encryptPassword(MD5.encode("123456"), true)));
            RoomModeChat room = enter(20001);
            JumpModel link = new JumpModel();
            // A type 1002 link carrying Alice's uid, handled inside the room by JumpL.roomTo, is
            // expected to open the gift panel for her.
            link.parse(new JSONObject("{\"type\":1002,\"uid\":10001}"));
            JumpL.roomTo(room.activity, link, false);
            assertTrue("gift panel shown", waitFor(() -> room.giftPresenter.dialog != null && room.giftPresenter.dialog.isShowing()));
            // The panel is bound to the linked user although there is no head picture to show.
            assertEquals(10001L, room.giftPresenter.dialog.pendingUser.uid);

            room.quitRoom(null, false);
            assertTrue(waitFor(() -> room.activity.isFinishing()));
        } finally {
            alice.head = head;
        }
    }
}
