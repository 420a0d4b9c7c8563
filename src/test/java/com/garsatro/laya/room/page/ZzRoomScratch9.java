package com.garsatro.laya.room.page;

import com.garsatro.common.http.HL;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.model.RoomUserModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZzRoomScratch9 {
    @BeforeClass
    public static void startServer() throws Exception { RoomActivityTest.startServer(); }

    @AfterClass
    public static void stopServer() { StubServer.stop(); }

    static void idle(int n) throws Exception { for (int k = 0; k < n; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); } }

    @Test
    public void admin() throws Exception {
        com.garsatro.common.util.LogU.enableLog(); org.robolectric.shadows.ShadowLog.stream = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/rt-scratch9-log.txt"));
        RoomActivityTest.signIn(HL.newRequest("api/oauth/account/login").putObject("account", "10001")
                .putObject("password", com.garsatro.laya.logic.LoginL.encryptPassword(com.garsatro.common.encrypt.MD5.encode("123456"), true)));
        RoomModeChat room = RoomActivityTest.enter(20001);
        System.out.println("SCRATCH owner " + room.isOwner + " self " + room.isSelf + " seat " + room.seatIndex);
        try {
            room.showUserDialog(new com.garsatro.laya.model.UserModel(10004));
            idle(40);
            RoomUserModel dave = (RoomUserModel) HL.newRequest("api/room/user/card").putRoomId(room.roomId).putUid(10004).executeAs(new RoomUserModel());
            System.out.println("SCRATCH dave role " + dave.roomRole + " order " + dave.seatOrder);
            room.userDialog.setRole(dave, 2);
            idle(40);
            dave = (RoomUserModel) HL.newRequest("api/room/user/card").putRoomId(room.roomId).putUid(10004).executeAs(new RoomUserModel());
            System.out.println("SCRATCH dave role after " + dave.roomRole);
            room.seatPresenter.onSeatClick(4);
            idle(20);
            System.out.println("SCRATCH lock menu shown");
            room.seatPresenter.onSeatLockMenuClick(4, 0, 0, com.garsatro.laya.R.string.N3);
            idle(40);
            System.out.println("SCRATCH seat4 state " + room.seatPresenter.getSeatUserAt(4).seatState);
            room.onExitClick(false);
            idle(20);
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
