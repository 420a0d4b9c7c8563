package com.garsatro.laya.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.http.HttpL;
import com.garsatro.laya.MyApplication;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.model.LoginResultModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.model.RoomModeModel;
import com.garsatro.laya.room.model.RoomUpdateModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Entering a locked room through RoomL against the stub server: the owner opens a room and locks
 * it; a visitor gets code 16000 (RoomActivity then shows RoomLockCheckDialog) and gets in with the
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = StubServer.start(0).port; // the running one if an earlier test class started it
    }

    @AfterClass
    public static void leaveRoom() {
        RoomL.roomId = 0;
    }

    static void start() {
        HttpHost.setHost("http://127.0.0.1:" + port + "/");
        // the app's start once the privacy policy is accepted (device and version info for requests)
        DBKeyValue.setPrivacyPolicy();
        MyApplication.initAppServices();
    }

    /** Signs in the way LoginL does and keeps the session as its loadOK does. */
    static long signIn(HR request) {
        LoginResultModel login = (LoginResultModel) request.disableEncrypt().executeData(new LoginResultModel(4));
        My.setUid(login.user.uid);
        HttpL.setToken(login.token);
        HttpL.setIv(login.signKey);
        return login.user.uid;
    }

    @Test
    public void aVisitorNeedsThePasswordOfALockedRoom() {
        start();
        signIn(HL.newRequest("api/oauth/device/login").putObject("password", "room-test-owner"));
        // the request RoomCreateActivity submits
        long roomId = HL.newRequest("api/room/action/open")
                .putObject("roomName", "Test room")
                .putObject("roomCover", "http://127.0.0.1:" + port + "/files/cover.png")
                .putObject("roomNotice", "Welcome")
                .putLong("roomTagId", 0)
                .executeModel().data().optLong("roomId");
        assertTrue(roomId > 0);

        RoomUpdateModel lock = new RoomUpdateModel();
        lock.roomOpenStatus = "1";
        lock.roomSecret = "1234";
        assertTrue(RoomL.updateRoomInfo(roomId, lock).isOK());

        // a seeded account (Bob, password 123456) as the visitor
        signIn(HL.newRequest("api/oauth/account/login").putObject("account", "10002")
                .putObject("password", LoginL.encryptPassword(MD5.encode("123456"), true)));
        assertEquals(16000, RoomL.enterRoom(false, roomId, null, 0).code());
        RoomModeModel entered = RoomL.enterRoom(false, roomId, "1234", 0);
        assertTrue(entered.isOK());
        assertEquals(roomId, entered.id);
    }
}
