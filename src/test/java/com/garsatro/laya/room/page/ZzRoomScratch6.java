package com.garsatro.laya.room.page;

import com.garsatro.common.http.HL;
import com.garsatro.laya.room.mode.RoomModeChat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZzRoomScratch6 {
    @BeforeClass
    public static void startServer() throws Exception { RoomActivityTest.startServer(); }

    @AfterClass
    public static void stopServer() { StubServer.stop(); }

    static void idle(int n) throws Exception { for (int k = 0; k < n; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); } }

    @Test
    public void dialogs() throws Exception {
        com.garsatro.common.util.LogU.enableLog(); org.robolectric.shadows.ShadowLog.stream = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/rt-scratch6-log.txt"));
        RoomActivityTest.signIn(HL.newRequest("api/oauth/account/login").putObject("account", "10002")
                .putObject("password", com.garsatro.laya.logic.LoginL.encryptPassword(com.garsatro.common.encrypt.MD5.encode("123456"), true)));
        RoomModeChat room = RoomActivityTest.enter(20001);
        room.fansClubPresenter.showDialog();
        idle(40);
        com.garsatro.laya.room.dialog.fans.RoomFansClubDialog fd = room.fansClubPresenter.fansClubDialog;
        System.out.println("SCRATCH fans model " + fd.fansClubModel + " showing " + fd.isShowing());
        fd.dismiss();
        com.garsatro.laya.room.dialog.RoomOnlineDialog od = new com.garsatro.laya.room.dialog.RoomOnlineDialog(room);
        od.showDialog();
        idle(40);
        System.out.println("SCRATCH online count " + (od.recyclerPresenter.adapter == null ? -1 : od.recyclerPresenter.adapter.getDataCount()) + " showing " + od.isShowing());
        od.dismiss();
        com.garsatro.laya.room.dialog.RoomMoreDialog md = new com.garsatro.laya.room.dialog.RoomMoreDialog(room);
        try { md.showDialog(); idle(20); } catch (Throwable t) { System.out.println("SCRATCH more " + t); }
        md.dismiss();
        room.showExpressionDialog();
        idle(40);
        System.out.println("SCRATCH expr loaded " + room.expressionDialog.loadedData + " showing " + room.expressionDialog.isShowing());
        room.expressionDialog.dismiss();
        room.userDialog = null;
        room.showUserDialog(new com.garsatro.laya.model.UserModel(10001));
        idle(40);
        System.out.println("SCRATCH card showing " + room.userDialog.isShowing());
    }
}
