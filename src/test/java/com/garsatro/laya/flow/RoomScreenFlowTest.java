package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.laya.R;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.page.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The room screen as a visitor's finger uses it: Eve (10005, not seated, not following Alice)
 * enters Alice's room 20001 from the home list and taps seats, the chat entry, the bottom menus,
 * the host and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenFlowTest {

    static RoomModeChat enter(MainActivity main) throws Exception {
        View home = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0).getView();
        String room = "Alice's Evening Songs";
        assertTrue("home lists " + room, Flow.waitFor(() -> Flow.texts(home).contains(room), 8000));
        Flow.tap(home, room);
        RoomActivity page = Flow.follow(RoomActivity.class);
        assertTrue("room ready", Flow.waitFor(() -> page.roomView != null && page.roomView.isRoomReady, 8000));
        return (RoomModeChat) page.roomView;
    }

    /** A finger's tap on a view that reads gestures (seats, host): down, up, the double-tap wait. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The texts of every row of the room's message list. */
    static String messages(RoomModeChat room) {
        StringBuilder out = new StringBuilder();
        ListView list = findList(room.msgListPresenter.pager);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++)
            out.append(Flow.texts(list.getAdapter().getView(i, null, list))).append('\n');
        return out.toString();
    }

    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    static int seatOf(Store.Room room, long uid) {
        for (int i = 0; i < room.seats.length; i++)
            if (room.seats[i].state == 2 && room.seats[i].uid == uid) return i;
        return -1;
    }

    @Test
    public void visitorTakesASeatChatsSendsAGiftAndExits() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        RoomModeChat room = enter(main);
        RoomActivity page = room.activity;
        Store.Room server = StubServer.store().rooms.get(20001L);

        // (1) a free seat: the microphone prompt, the system's permission, then the seat
        int seat = -1;
        for (int i = 1; i < room.seatPresenter.getSeatCount() && seat < 0; i++)
            if (room.seatPresenter.seatUsers[i] != null && room.seatPresenter.seatUsers[i].seatState == 0) seat = i;
        assertTrue("a free seat", seat > 0);
        touch(room.seatPresenter.seatViews[seat]);
        Dialog prompt = Flow.dialog();
        assertNotNull("microphone prompt", prompt);
        ((BaseDialog) prompt).getRightButton().performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        int taken = seat;
        assertTrue("server seats Eve", Flow.waitFor(() -> seatOf(server, 10005) == taken, 5000));
        assertTrue("seat grid shows Eve", Flow.waitFor(() -> room.seatIndex == taken
                && "Eve".contentEquals(room.seatPresenter.nameViews[taken].getText()), 5000));

        // (2) the chat entry, typing, send: the message comes back into the list
        page.findViewById(R.id.W9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        room.chatPresenter.binding.etChat.setText("Hello from seat " + seat);
        room.chatPresenter.binding.vSend.performClick();
        assertTrue("message listed; list " + messages(room),
                Flow.waitFor(() -> messages(room).contains("Hello from seat " + taken), 5000));

        // (3) the gift panel: Rose to Alice
        Store.User eve = StubServer.store().users.get(10005L);
        long gold = eve.gold;
        room.binding.inBottom.ivMenuGift.performClick();
        Dialog gifts = Flow.dialog();
        assertNotNull("gift panel", gifts);
        View panel = gifts.getWindow().getDecorView();
        assertTrue("gifts listed; shows " + Flow.textsWithRows(panel) + " model " + room.giftPresenter.dialog.giftPanelModel, Flow.waitFor(() -> Flow.row(panel, "Rose") != null, 5000));
        Flow.tap(Flow.row(panel, "Rose"), "Rose");
        assertTrue("receiver Alice offered; shows " + Flow.texts(panel), Flow.waitFor(() -> Flow.row(panel, "Alice") != null, 3000));
        Flow.row(panel, "Alice").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Flow.tap(Flow.row(panel, "Send"), "Send");
        assertTrue("coins moved", Flow.waitFor(() -> eve.gold == gold - 1, 5000));
        assertTrue("gift message listed; list " + messages(room), Flow.waitFor(() -> messages(room).contains("Rose"), 5000));

        // (5) back: the exit dialog, exit
        if (Flow.dialog() != null) Flow.dialog().dismiss();
        page.onBackPressed();
        Dialog exit = Flow.dialog();
        assertNotNull("exit dialog", exit);
        Flow.tap(exit.getWindow().getDecorView(), "Exit the room");
        assertTrue("page closes", Flow.waitFor(page::isFinishing, 5000));
        assertTrue("server exit", Flow.waitFor(() -> !server.online.containsKey(10005L) && seatOf(server, 10005) < 0, 5000));
        assertEquals(0, RoomL.getRoomId());
    }
}
