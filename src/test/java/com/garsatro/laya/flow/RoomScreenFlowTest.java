/*
 * Drives the room screen through its views under Robolectric as user 10005 and checks each step
 * against both the screen and the StubServer store. enter is shared by both tests and hands back
 * the room's RoomModeChat once it reports isRoomReady. touch, messages, findList and seatOf read
 * the seat grid, the message list and the server's seat table. After each click, the tests idle
 * the main looper or wait on a condition before reading state. Each test puts back what it changed
 * in shared data: Eve's gold in the first, and the follow relation in a finally block in the
 * second.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.sdk.LiveAgoraL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The room screen as a visitor's finger uses it: Eve (10005, not seated, not following Alice)
 * enters Alice's room 20001 from the home list and taps seats, the chat entry, the bottom menus,
 * the host and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenFlowTest {

    /**
     * Opens the room from page 0 of the main pager. It waits until that fragment's texts include
     * the title, taps the title, and takes the RoomActivity that starts. It then waits, with an
     * 8000 ms limit, until the activity's roomView is set and isRoomReady. The cast at the end
     * holds only for a chat-mode room; any other roomView type fails with ClassCastException.
     */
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
        // Both events share the down time t and the point (1,1) inside the view, and the up comes
        // 50 ms after the down.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // idleFor moves the paused main looper's clock forward by 400 ms, so delayed messages
        // posted by the gesture handling run now; a plain idle would run only messages already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The texts of every row of the room's message list. */
    static String messages(RoomModeChat room) {
        // Each row's texts take one line. If no ListView is found under the pager, the loop never
        // runs and the result is an empty string.
        StringBuilder out = new StringBuilder();
        ListView list = findList(room.msgListPresenter.pager);
        // Every adapter position is built with a null convertView, so rows that are off screen are
        // read too.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++)
            out.append(Flow.texts(list.getAdapter().getView(i, null, list))).append('\n');
        return out.toString();
    }

    /**
     * Depth-first search that checks v before its children, taken in index order, and returns the
     * first ListView met. It returns null when the subtree has none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /**
     * Returns the index of the first seat with state 2 holding uid, or -1. A seat holding uid in
     * any other state is not counted, so after Eve leaves her seat the result is -1.
     */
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
        // The same Store.Room object is read in the later waits, so they see changes the server
        // makes to it after this line.
        Store.Room server = StubServer.store().rooms.get(20001L);

        // (1) a free seat: the microphone prompt, the system's permission, then the seat
        int seat = -1;
        // The search starts at index 1, so seat 0 is never chosen. It stops at the lowest index
        // whose seatUsers entry is non-null with seatState 0. If none matches, seat stays -1 and
        // the next assertion fails.
        for (int i = 1; i < room.seatPresenter.getSeatCount() && seat < 0; i++)
            if (room.seatPresenter.seatUsers[i] != null && room.seatPresenter.seatUsers[i].seatState == 0) seat = i;
        assertTrue("a free seat", seat > 0);
        touch(room.seatPresenter.seatViews[seat]);
        Dialog prompt = Flow.dialog();
        assertNotNull("microphone prompt", prompt);
        ((BaseDialog) prompt).getRightButton().performClick();
        // The tap on the prompt's right button must have made the page request RECORD_AUDIO before
        // anything is granted.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer a permission request by itself. The test grants the
        // permission on the application's shadow, then delivers the result to the page with the
        // request code the page used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // taken is an effectively final copy of seat for the lambdas below; seat itself is
        // reassigned in the loop, so it cannot be captured.
        int taken = seat;
        assertTrue("server seats Eve", Flow.waitFor(() -> seatOf(server, 10005) == taken, 5000));
        // Both the room's own seatIndex and the name shown in that seat's view must change, so a
        // server-only or view-only update fails the wait.
        assertTrue("seat grid shows Eve", Flow.waitFor(() -> room.seatIndex == taken
                && "Eve".contentEquals(room.seatPresenter.nameViews[taken].getText()), 5000));

        // (2) the chat entry, typing, send: the message comes back into the list
        page.findViewById(R.id.W9).performClick();
        // Idling runs the work the click posted before the test types into etChat.
        shadowOf(Looper.getMainLooper()).idle();
        // The seat number makes the text specific to this run. For seat 3 the list must come to
        // contain "Hello from seat 3".
        room.chatPresenter.binding.etChat.setText("Hello from seat " + seat);
        room.chatPresenter.binding.vSend.performClick();
        assertTrue("message listed",
                Flow.waitFor(() -> messages(room).contains("Hello from seat " + taken), 5000));

        // (3) the gift panel: a Heart (10 gold) to the host
        Store.User eve = StubServer.store().users.get(10005L);
        // gold is Eve's balance read from the store object before any gift, used below to check
        // that only the Heart moved coins.
        long gold = eve.gold;
        // a Rocket (1000 gold) is beyond her gold: the prompt offers the recharge, which opens the gold page
        room.binding.inBottom.ivMenuGift.performClick();
        Dialog giftsFirst = Flow.dialog();
        // The row is found once inside the wait and again for the result, because the lambda only
        // returns a boolean.
        View rocket = Flow.waitFor(() -> Flow.row(giftsFirst.getWindow().getDecorView(), "Rocket") != null, 8000)
                ? Flow.row(giftsFirst.getWindow().getDecorView(), "Rocket") : null;
        Flow.tap(rocket, "Rocket");
        shadowOf(Looper.getMainLooper()).idle();
        Flow.tap(rocket, "Send");
        assertTrue("recharge prompt", Flow.waitFor(() -> Flow.dialog() instanceof com.garsatro.common.dialog.PromptDialog, 5000));
        com.garsatro.common.dialog.PromptDialog low = (com.garsatro.common.dialog.PromptDialog) Flow.dialog();
        // The recharge prompt's right button must read "Confirm".
        assertEquals("its buttons keep their words", "Confirm", low.getRightTextView().getText().toString());
        low.getRightButton().performClick();
        // The gold page is finished as soon as it starts, so the room page is the one in front for
        // the next steps.
        Flow.follow(com.garsatro.laya.page.wallet.GoldActivity.class).finish();
        // Refusing the Rocket must leave Eve's gold exactly as it was.
        assertEquals(gold, eve.gold);

        Thread.sleep(600); // the menu passes one tap per 500 ms
        // The second opening gives a fresh gift panel; later steps read Heart from this dialog,
        // not from giftsFirst.
        room.binding.inBottom.ivMenuGift.performClick();
        Dialog gifts = Flow.dialog();
        assertNotNull("gift panel", gifts);
        View panel = gifts.getWindow().getDecorView();
        assertTrue("gifts listed", Flow.waitFor(() -> Flow.row(panel, "Heart") != null, 8000));
        View heart = Flow.row(panel, "Heart");
        Flow.tap(heart, "Heart");
        shadowOf(Looper.getMainLooper()).idle();
        // the chat room's receiver is its host: the panel offers no receiver list (isMode11)
        assertTrue(room.isMode11);
        Flow.tap(heart, "Send");
        // The Heart costs 10 gold. From a balance of 500 the wait ends when the store shows 490.
        assertTrue("coins moved", Flow.waitFor(() -> eve.gold == gold - 10, 5000));
        assertTrue("gift message listed", Flow.waitFor(() -> messages(room).contains("Heart"), 5000));
        eve.gold = gold; // Eve's seeded gold for the other tests

        // (5) back: the exit dialog, exit
        gifts.dismiss();
        // The gift panel is dismissed first, so the back press reaches the room page.
        page.onBackPressed();
        Dialog exit = Flow.dialog();
        assertNotNull("exit dialog", exit);
        Flow.tap(exit.getWindow().getDecorView(), "Exit the room");
        assertTrue("page closes", Flow.waitFor(page::isFinishing, 5000));
        // Leaving must clear both Eve's online entry and any seat seatOf finds for her; either one
        // alone is not enough.
        assertTrue("server exit", Flow.waitFor(() -> !server.online.containsKey(10005L) && seatOf(server, 10005) < 0, 5000));
        // RoomL must report room id 0 once the exit is done.
        assertEquals(0, RoomL.getRoomId());
    }

    @Test
    public void visitorUsesMoreOnlineAndHostCardThenMinimises() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        // Flow.followed is read before enter and again after it. The first read is kept as the
        // main page's controller and the second as the room page's; both are later passed to
        // Flow.bringForward.
        org.robolectric.android.controller.ActivityController<?> mainPage = Flow.followed;
        try {
            RoomModeChat room = enter(main);
            RoomActivity page = room.activity;
            org.robolectric.android.controller.ActivityController<?> roomPage = Flow.followed;
            // The main page is paused and stopped, so its lifecycle matches a page covered by the
            // room.
            mainPage.pause().stop();

            // (4) the More menu: a visitor's items; Effects opens the effect switches
            room.binding.inBottom.ivMenuMore.performClick();
            Dialog more = Flow.dialog();
            assertNotNull("more menu", more);
            View menu = more.getWindow().getDecorView();
            assertTrue("more items",
                    Flow.waitFor(() -> Flow.row(menu, "Effects") != null && Flow.row(menu, "Store") != null, 3000));
            Flow.tap(Flow.row(menu, "Effects"), "Effects");
            shadowOf(Looper.getMainLooper()).idle();
            // The effect switches must be a dialog of their own; the check fails if the More menu
            // is still the current dialog.
            assertTrue("effect switches open", Flow.dialog() != null && Flow.dialog() != more);
            Flow.dialog().dismiss();

            // Share: the dialog carries the room's title and link, and "more" shares the title
            room.binding.inBottom.ivMenuShare.performClick();
            com.garsatro.laya.room.dialog.RoomShareDialog share = (com.garsatro.laya.room.dialog.RoomShareDialog) Flow.dialog();
            assertEquals("Alice's Evening Songs", share.title);
            // The url is shown as the assertion message, so a mismatch prints the whole link.
            assertTrue(share.url, share.url.endsWith("share/index.html?roomId=20001"));
            share.binding.vShareMore.performClick();
            Intent chooser;
            // Drains the started-activity queue until an ACTION_CHOOSER intent turns up. Other
            // starts queued earlier are skipped. If the queue runs out, chooser is null.
            do chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction()));
            assertNotNull("share chooser", chooser);
            // The text being shared sits in EXTRA_TEXT of the intent wrapped inside the chooser,
            // not on the chooser itself.
            assertEquals("Alice's Evening Songs", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

            // the online count opens the online list, which shows the host and Eve herself
            room.onlinePresenter.onlineCountView.performClick();
            Dialog online = Flow.dialog();
            assertNotNull("online list", online);
            View list = online.getWindow().getDecorView();
            assertTrue("online list shows Alice and Eve",
                    Flow.waitFor(() -> Flow.textsWithRows(list).containsAll(java.util.Arrays.asList("Alice", "Eve")), 5000));
            // a row opens that user's card
            assertTrue("Dave's row", Flow.waitFor(() -> Flow.row(list, "Dave") != null, 3000));
            Flow.row(list, "Dave").performClick();
            assertTrue("Dave's card", Flow.waitFor(() -> room.userDialog != null && room.userDialog.isShowing()
                    && Flow.texts(room.userDialog.getWindow().getDecorView()).contains("Dave"), 5000));
            // The card counts as loaded once vUidRow becomes visible.
            assertTrue("Dave's card loaded", Flow.waitFor(() -> room.userDialog.binding.vUidRow.getVisibility() == View.VISIBLE, 5000));
            room.userDialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // then Alice's row: her card's profile button opens only Alice's profile, even tapped while the card loads
            Flow.row(list, "Alice").performClick();
            room.userDialog.binding.vProfile.performClick();
            Flow.waitFor(() -> room.userDialog.binding.vUidRow.getVisibility() == View.VISIBLE, 5000);
            room.userDialog.binding.vProfile.performClick();
            java.util.List<Long> opened = new java.util.ArrayList<>();
            // Drains every queued start and keeps the uid extra of each ProfileActivity intent,
            // with 0 when the extra is missing. Exactly one entry, 10001, must remain; [10001,
            // 10001] or a stray 0 fails the assertion.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".ProfileActivity")) opened.add(i.getLongExtra("uid", 0));
            assertEquals("profiles opened from Alice's card", java.util.Arrays.asList(10001L), opened);
            online.dismiss();

            // a tap on the host opens her card; follow from it
            touch(room.binding.vHostInfo);
            // The card must be Alice's and offer "Follow", which requires Eve not to follow her
            // when the test starts.
            assertTrue("host card", Flow.waitFor(() -> room.userDialog != null && room.userDialog.isShowing()
                    && Flow.texts(room.userDialog.getWindow().getDecorView()).contains("Alice")
                    && "Follow".contentEquals(room.userDialog.binding.vFollow.getText()), 5000));
            room.userDialog.binding.vFollow.performClick();
            // Follows are checked on the server through ProfileFlowTest.follows, not only on the
            // card.
            assertTrue("server relation", Flow.waitFor(() -> ProfileFlowTest.follows(10005, 10001), 5000));
            assertTrue("card shows Following", Flow.waitFor(() -> "Following".contentEquals(room.userDialog.binding.vFollow.getText()), 3000));
            room.userDialog.dismiss();

            // (5) the back key, then minimise: the main page comes forward with the room's mini bar,
            // its cover brings the same room page back with the room running, and after a second
            // minimise the bar's close button leaves the room on the server and in IM
            for (int round = 0; round < 2; round++) {
                // Waits past the 500 ms the bottom menu needs between taps, so the second round's
                // back press is not dropped.
                Thread.sleep(600);
                page.onBackPressed();
                Dialog exit = Flow.dialog();
                assertNotNull("exit dialog", exit);
                ((com.garsatro.laya.room.dialog.RoomExitDialog) exit).binding.vMini.performClick();
                Flow.bringForward(mainPage, roomPage);
                assertTrue("room stays entered", RoomL.getRoomId() == 20001L && RoomL.isMiniMode()
                        && StubServer.store().rooms.get(20001L).online.containsKey(10005L));
                assertTrue("mini bar", Flow.waitFor(() -> main.binding.vMiniGroup.getVisibility() == View.VISIBLE, 3000));
                if (round == 1) break;
                main.binding.ivMiniCover.performClick();
                Flow.bringForward(roomPage, mainPage);
                // page.roomView == room requires the very same RoomModeChat instance after the
                // return. The wait also checks LiveAgoraL.inRoom and that ImL.chatRoomId is
                // "room_20001".
                assertTrue("the same room page runs", Flow.waitFor(() -> !RoomL.isMiniMode() && page.roomView == room
                        && room.isRoomReady && LiveAgoraL.inRoom && "room_20001".equals(ImL.chatRoomId)
                        && page.getWindow().getDecorView().getVisibility() == View.VISIBLE, 3000));
            }
            main.binding.vMiniClose.performClick();
            assertTrue("room left", Flow.waitFor(() -> !StubServer.store().rooms.get(20001L).online.containsKey(10005L)
                    && main.binding.vMiniGroup.getVisibility() != View.VISIBLE && page.isFinishing(), 5000));
            // The room page controller is destroyed before RoomL's id is checked.
            roomPage.destroy();
            assertEquals(0, RoomL.getRoomId());
            // Sends a text message to room_20001 with Eve's IM token, using conversationType 4 as
            // the request sets it, so the answer shows whether she is still in that IM chat room.
            JSONObject send = new JSONObject().put("token", StubServer.store().users.get(10005L).imToken).put("conversationType", 4)
                    .put("targetId", "room_20001").put("objectName", "RC:TxtMsg").put("content", "{}");
            // The send must return code 23406.
            assertEquals("IM chat-room membership gone", 23406, Flow.api("im/send", null, send.toString()).getInt("code"));
        } finally {
            // Runs even if the test fails, so Eve does not follow Alice at the start of other
            // tests. The request uses the first token in Eve's tokens set.
            Flow.api("api/relation/follow/remove", StubServer.store().users.get(10005L).tokens.iterator().next(), "{\"targetUid\":10001}");
        }
    }
}
