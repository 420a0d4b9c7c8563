package com.garsatro.laya.room.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garsatro.common.consts.KeyC;
import com.garsatro.common.db.DBL;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.http.HttpL;
import com.garsatro.laya.MyApplication;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.model.LoginResultModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.msg.RoomMsgAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The room page against the stub server and the IM and voice stand-ins: the owner opens his room,
 * RoomActivity enters it, links IM and voice, seats him, and a chat message he sends comes back
 * through the IM chat room into the message list.
 */
@RunWith(RobolectricTestRunner.class)
public class ZzRoomScratch2 {
    static int port = Integer.getInteger("stub.port", 8765);

    @BeforeClass
    public static void startServer() throws Exception {
        port = StubServer.start(port).port;
        System.setProperty("stub.server", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        RoomL.roomId = 0;
    }

    static boolean waitFor(BooleanSupplier done) throws Exception { return waitFor(done, 200); }
    static boolean waitFor(BooleanSupplier done, int n) throws Exception {
        for (int i = 0; i < n && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    @Test
    public void ownerEntersHisRoomAndTheRoomIsLinked() throws Exception {
        HttpHost.setHost("http://127.0.0.1:" + port + "/");
        com.garsatro.common.util.LogU.enableLog(); org.robolectric.shadows.ShadowLog.stream = System.out;
        DBKeyValue.setPrivacyPolicy();
        MyApplication.initAppServices();
        // what initBackgroundServices runs on its thread: the IM client and its message listener
        ImL.init();
        LoginResultModel login = (LoginResultModel) HL.newRequest("api/oauth/device/login")
                .putObject("password", "room-page-owner").disableEncrypt()
                .executeData(new LoginResultModel(10));
        My.setUid(login.user.uid);
        HttpL.setToken(login.token);
        HttpL.setIv(login.signKey);
        DBL.initAkvTable();
        My.saveProfile(login.data());
        LoginL.setLoggedIn(true);
        DBKeyValue.setImToken(login.imToken);
        boolean[] im = new boolean[2];
        ImL.login(ok -> { im[0] = true; im[1] = ok; });
        assertTrue(waitFor(() -> im[0]));
        assertTrue("IM connected", im[1]);

        long roomId = HL.newRequest("api/room/action/open")
                .putObject("roomName", "Page room")
                .putObject("roomCover", "http://127.0.0.1:" + port + "/files/cover.png")
                .putObject("roomNotice", "Welcome")
                .putLong("roomTagId", 0)
                .executeModel().data().optLong("roomId");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                .putExtra(KeyC.idKey, roomId);
        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();

        assertTrue("room linked", waitFor(() -> activity.roomView != null && activity.roomView.isRoomReady));
        RoomModeChat room = (RoomModeChat) activity.roomView;
        assertEquals(roomId, room.roomId);
        assertTrue(room.isSelf);
        assertEquals(roomId, RoomL.getRoomId());
        // the server seats the owner on seat 0, and the seat list calls him in
        assertTrue("owner on seat 0", waitFor(() -> room.seatIndex == 0));

        room.roomModel.isSendGiftSelf = true;
        room.giftPresenter.showDialog(new com.garsatro.laya.model.UserModel(My.getUid()));
        com.garsatro.laya.room.dialog.gift.RoomGiftDialog dialog = room.giftPresenter.dialog;
        System.out.println("SCRATCH panel " + waitFor(() -> dialog.giftPanelModel != null));
        System.out.println("SCRATCH selected " + dialog.selectedGift + " adapters " + dialog.giftAdapters.size());
        com.garsatro.laya.room.model.RoomGiftModel gift = (com.garsatro.laya.room.model.RoomGiftModel) dialog.giftAdapters.get(0).getItem(0);
        long gold = My.getGold();
        dialog.sendGift(gift);
        RoomMsgAdapter list = (RoomMsgAdapter) room.msgListPresenter.adapters.get(0);
        System.out.println("SCRATCH giftmsg " + waitFor(() -> { for (int i = 0; i < list.getCount(); i++) if (((RoomMsg) list.getItem(i)).type == 1) return true; return false; }));
        System.out.println("SCRATCH gold " + gold + " -> " + My.getGold());
        room.showExpressionDialog();
        waitFor(() -> false, 40);
        System.out.println("SCRATCH exitclick");
        room.onExitClick(false);
        waitFor(() -> false, 40);
    }
}
