/*
 * Robolectric screen tests for the room page, drawn with native graphics so the saved shots are
 * real renderings. Each test logs in through Flow, enters a room through helpers of the other flow
 * tests, then checks that controls pass Flow.assertWithin, that the expected labels show and that
 * no word of PLACEHOLDERS appears, and saves a shot. checkPage and openDialog hold the checks the
 * tests share, and openDialog expects the previous dialog to be closed first so that Flow.dialog()
 * finds the new one. The PK test reads the stub server's store directly, and when a PK was started
 * it stops that connection through the API in a finally block.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garsatro.laya.databinding.MRoomModeChatBinding;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.databinding.MViewRoomPkBinding;
import com.garsatro.laya.room.dialog.pk.RoomChatPkResultDialog;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.msg.RoomMsgAdapter;
import com.garsatro.laya.room.page.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import stubserver.Store;

import java.util.Arrays;
import java.util.List;

/**
 * The room page and its dialogs as they show on the screen: Eve (10005) in Alice's room with two
 * chat lines, the chat input, the user card, gift, expression, share, more, effect, online,
 * rank and exit dialogs; Alice (10001) in her own room, and in a PK with Bob (the PK panel and the result). Each screen is saved to target/shots/room_*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensRoomTest {

    /** Placeholder words of this area's layouts (the common library's list and loading views are not checked here). */
    static final List<String> PLACEHOLDERS = Arrays.asList("Title", "Name", "Content", "Left", "Right",
            "Btn", "Send Gift", "Menu Chat", "Room Notice", "Room Rank", "Test Enter", "Quote", "Uid", "Seat Name",
            "Seat Order", "Tab Day", "Tab Week", "User All", "User Send", "Detail Jump", "At", "Chat Hide", "Edit Text",
            "Score", "Host Follow", "Pk Title", "Pk Time", "Connect Score1", "Connect Score2", "Countdown", "Mini");

    /**
     * Hands this class's PLACEHOLDERS to Flow.assertNoPlaceholder, so every screen in this file is
     * checked against the same word list and screen names the screen in a failure.
     */
    static void noPlaceholder(String screen, List<String> texts) {
        Flow.assertNoPlaceholder(screen, texts, PLACEHOLDERS);
    }

    /** The room page's top bar, host, seats, message list and bottom bar, all on the screen. */
    static void checkPage(RoomModeChat room, String screen) {
        // The binding gives direct field access to the layout's views, so no id lookups are needed
        // except the room name, which is found by id.
        MRoomModeChatBinding b = room.binding;
        // Covers the top bar, the host, the seat views at index 1 and 8 of seatViews, the message
        // pager and the five bottom-bar buttons in a single assertWithin call.
        Flow.assertWithin(b.vTop, room.findView(com.garsatro.laya.R.id.v_room_name), b.inUid.tvUid, b.tvRoomOnlineCount, b.ivRoomClose, b.vHost, b.tvHostName,
                room.seatPresenter.seatViews[1], room.seatPresenter.seatViews[8], room.msgListPresenter.pager,
                b.inBottom.vMenuChat, b.inBottom.ivMenuExpression, b.inBottom.ivMenuGift, b.inBottom.ivMenuShare,
                b.inBottom.ivMenuMore);
        // Texts are gathered from the whole activity, so a label counts wherever it sits on the
        // page.
        List<String> texts = Flow.texts(room.activity);
        // The room name is read from roomModel, so the check follows whatever name the stub server
        // gave the room; the other words are fixed English labels.
        assertTrue(screen + " labels; shows " + texts, texts.containsAll(Arrays.asList(room.roomModel.name, "ID", "Online", "Exit", "Chat",
                "Emote", "Gift", "Share", "More")));
        noPlaceholder(screen, texts);
        // Compares window coordinates: the list's top y plus its height must not pass the bottom
        // bar's top y. For example, a list at y 200 with height 900 ends at 1100, which passes
        // against a bar at 1100 and fails against one at 1090.
        int[] list = new int[2], bottom = new int[2];
        room.msgListPresenter.pager.getLocationInWindow(list);
        b.inBottom.getRoot().getLocationInWindow(bottom);
        assertTrue(screen + ": the message list ends above the bottom bar", list[1] + room.msgListPresenter.pager.getHeight() <= bottom[1]);
    }

    /** Taps a control that opens a dialog; checks the dialog's texts and saves the screen. */
    static View openDialog(RoomActivity page, View control, String shot, String... labels) throws Exception {
        // Waits before the tap so that it is spaced from earlier clicks, for the listener named in
        // the trailing comment.
        Thread.sleep(600); // LimitClickListener
        control.performClick();
        // Flow.dialog() becoming non-null is taken as the dialog having opened; the wait gives up
        // after 3 s and the assertion fails.
        assertTrue(shot + " opens", Flow.waitFor(() -> Flow.dialog() != null, 3000));
        // The root is read once, so the later checks stay on this dialog.
        View root = Flow.dialog().getWindow().getDecorView();
        // textsWithRows is used so that words inside list rows count too; the 5 s wait allows
        // labels that show up after the dialog first appears.
        assertTrue(shot + " shows " + Arrays.asList(labels) + "; shows " + Flow.textsWithRows(root),
                Flow.waitFor(() -> Flow.textsWithRows(root).containsAll(Arrays.asList(labels)), 5000));
        // The placeholder check uses Flow.texts, not textsWithRows.
        noPlaceholder(shot, Flow.texts(root));
        // The shot is of the page with the dialog over it; the root is returned so callers can
        // look up views inside the dialog.
        Flow.shot(page, shot);
        return root;
    }

    @Test
    public void audienceRoomAndDialogs() throws Exception {
        // Logs in as account 10005, the audience member.
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        // Clearing dialogs after login and again after entering leaves only the dialog under test
        // for later Flow.dialog() checks.
        Flow.closeDialogs();
        RoomModeChat room = RoomScreenFlowTest.enter(main);
        RoomActivity page = room.activity;
        Flow.closeDialogs();

        // the chat input starts hidden; opened, it sits at the bottom of the screen
        View chat = room.chatPresenter.binding.vChatBody;
        // All three chat panels must be hidden before anything is tapped.
        assertTrue("chat input hidden", !chat.isShown() && !room.chatPresenter.binding.vEmoji.isShown()
                && !room.chatPresenter.binding.vQuote.isShown());
        // Two lines are sent. The layout check and the shot run only on the second pass, while the
        // input is open with text typed in it.
        for (String line : new String[]{"Hello one", "Hello two"}) {
            Thread.sleep(1100); // a send within 1 s of the last is dropped
            room.binding.inBottom.vMenuChat.performClick();
            // Runs pending main-thread work, so the opened input is shown before text is set and
            // its position is read.
            shadowOf(Looper.getMainLooper()).idle();
            room.chatPresenter.binding.etChat.setText(line);
            if (line.equals("Hello two")) {
                View input = room.chatPresenter.binding.vChatInput;
                Flow.assertWithin(input, room.chatPresenter.binding.etChat, room.chatPresenter.binding.vSend,
                        room.chatPresenter.binding.vEmojiSwitch);
                int[] at = new int[2];
                input.getLocationInWindow(at);
                // The input's bottom edge must be within 2 px of the root's height. For example,
                // with a root 1920 high, an input at y 1800 and 118 high ends at 1918, which
                // passes.
                assertTrue("input at the bottom", at[1] + input.getHeight() >= input.getRootView().getHeight() - 2);
                assertTrue(Flow.texts(page).containsAll(Arrays.asList("Emoji", "Send")));
                Flow.shot(page, "room_chat_input");
            }
            // Each send is checked in the message list through RoomScreenFlowTest.messages before
            // the next line goes out.
            room.chatPresenter.binding.vSend.performClick();
            assertTrue(line + " listed", Flow.waitFor(() -> RoomScreenFlowTest.messages(room).contains(line), 5000));
        }
        // After the sends the input closes by itself; this waits up to 3 s for that.
        assertTrue("chat input closed", Flow.waitFor(() -> !chat.isShown(), 3000));

        // the emoji panel, then a quoted message: each opens at the bottom, under the input
        Thread.sleep(600);
        // Reopens the chat input, then switches it to the emoji panel.
        room.binding.inBottom.vMenuChat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        room.chatPresenter.binding.vEmojiSwitch.performClick();
        // Works as a fixed 300 ms pause: the condition is never true, so the wait runs to its
        // limit.
        Flow.waitFor(() -> false, 300);
        View emoji = room.chatPresenter.binding.vEmoji;
        Flow.assertWithin(emoji, room.chatPresenter.binding.vChatInput, room.chatPresenter.binding.vSend);
        int[] emojiAt = new int[2], inputAt = new int[2];
        emoji.getLocationInWindow(emojiAt);
        room.chatPresenter.binding.vChatInput.getLocationInWindow(inputAt);
        // The emoji panel must reach within 2 px of the screen bottom, and the input's bottom may
        // sit at most 1 px below the panel's top, so the input is stacked directly above the
        // panel.
        assertTrue("emoji panel at the bottom, the input above it", emojiAt[1] + emoji.getHeight() >= emoji.getRootView().getHeight() - 2
                && inputAt[1] + room.chatPresenter.binding.vChatInput.getHeight() <= emojiAt[1] + 1);
        Flow.shot(page, "room_emoji");
        // Adapter 0 of the message list is taken as the chat adapter; its last item is the newest
        // message, the second line sent.
        RoomMsgAdapter adapter = (RoomMsgAdapter) room.msgListPresenter.adapters.get(0);
        // The quote is shown by calling showQuote directly, so no gesture on the message is
        // needed.
        room.chatPresenter.showQuote((RoomMsg) adapter.getItem(adapter.getCount() - 1));
        Flow.waitFor(() -> room.chatPresenter.binding.vQuote.isShown(), 1000);
        Flow.assertWithin(room.chatPresenter.binding.tvQuote, room.chatPresenter.binding.vQuoteClose);
        // The quote bar shows the sender's name and the quoted line, here "Eve: Hello two".
        assertTrue(Flow.texts(page).contains("Eve: Hello two"));
        Flow.shot(page, "room_quote");
        // Closes the quote, pauses, then hides the panels directly so the page is back to its
        // plain state before checkPage.
        room.chatPresenter.binding.vQuoteClose.performClick();
        Flow.waitFor(() -> false, 300);
        room.chatPresenter.hidePanels();
        assertTrue("chat input closed again", Flow.waitFor(() -> !chat.isShown(), 3000));
        Flow.waitFor(() -> false, 500);
        // The full page check runs only once no chat panel covers the bottom bar.
        checkPage(room, "audience room");
        assertTrue("messages shown", Flow.texts(page).contains("Hello two"));
        Flow.shot(page, "room_audience");

        // Each dialog is closed before the next opens, because openDialog waits for Flow.dialog()
        // to become non-null.
        View gifts = openDialog(page, room.binding.inBottom.ivMenuGift, "room_gift", "Gifts", "Heart", "Bag", "Close", "Gold", "Send");
        // Two views of the gift dialog are found by their resource ids and checked for position.
        Flow.assertWithin(gifts.findViewById(com.garsatro.laya.R.id.ae), gifts.findViewById(com.garsatro.laya.R.id.C5));
        Flow.closeDialogs();
        openDialog(page, room.binding.inBottom.ivMenuExpression, "room_expression", "Emotes", "Laugh");
        Flow.closeDialogs();
        openDialog(page, room.binding.inBottom.ivMenuShare, "room_share", "Share", "Share with friends", "Other apps");
        Flow.closeDialogs();
        View more = openDialog(page, room.binding.inBottom.ivMenuMore, "room_more", "More", "Effects", "Store");
        // Tapping the Effects row opens the effects dialog, which is then read from Flow.dialog().
        Flow.tap(Flow.row(more, "Effects"), "Effects");
        shadowOf(Looper.getMainLooper()).idle();
        View effects = Flow.dialog().getWindow().getDecorView();
        assertTrue(Flow.texts(effects).containsAll(Arrays.asList("Effects", "Gift notices", "Big gift effects", "Entry effects")));
        Flow.shot(page, "room_effects");
        Flow.closeDialogs();
        // The online count view opens the online list, which is expected to show three users.
        openDialog(page, room.onlinePresenter.onlineCountView, "room_online", "Online users : 3", "Alice", "Dave", "Eve");
        Flow.closeDialogs();
        Thread.sleep(600);
        RoomScreenFlowTest.touch(room.binding.vHostInfo);
        // Waits up to 5 s for room.userDialog to exist, be showing and hold the profile card's
        // labels.
        assertTrue("user card", Flow.waitFor(() -> room.userDialog != null && room.userDialog.isShowing()
                && Flow.texts(room.userDialog.getWindow().getDecorView()).containsAll(Arrays.asList("Alice", "Close",
                "Wealth", "Fans", "Follow", "Mention", "Message", "Profile")), 5000));
        Flow.assertWithin(room.userDialog.binding.tvName, room.userDialog.binding.vFollow, room.userDialog.binding.vProfile);
        noPlaceholder("user card", Flow.texts(room.userDialog.getWindow().getDecorView()));
        Flow.shot(page, "room_user_card");
        Flow.closeDialogs();
        openDialog(page, room.binding.vRoomRank, "room_rank", "Rank", "Daily", "Weekly", "Room rank");
        Flow.closeDialogs();
        // On the exit dialog, tapping Close only closes the dialog; the test then checks that no
        // dialog remains.
        View exit = openDialog(page, room.binding.ivRoomClose, "room_exit", "Close", "Exit the room", "Minimize");
        Thread.sleep(600);
        Flow.tap(exit, "Close");
        assertTrue("exit dialog closed", Flow.waitFor(() -> Flow.dialog() == null, 3000));
    }

    @Test
    public void ownerRoom() throws Exception {
        // Logs in as account 10001, the room owner.
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        Flow.closeDialogs();
        RoomModeChat room = RoomOwnerFlowTest.enterOwnLiveRoom(main);
        Flow.closeDialogs();
        // isOwner must be set for the room entered through enterOwnLiveRoom.
        assertTrue("owner", room.isOwner);
        // The host seat's "Mic" label appears only for the owner, so this waits for it before the
        // page check.
        assertTrue("mic switch and its label on the host seat", Flow.waitFor(() -> Flow.texts(room.activity).contains("Mic"), 3000));
        checkPage(room, "owner room");
        // The mic switch button of the bottom bar is checked for the owner only.
        Flow.assertWithin(room.binding.inBottom.ivMenuMicSwitch);
        // The owner's page must not offer a follow button for the host.
        assertFalse("no follow for one's own room", Flow.texts(room.activity).contains("Follow"));
        assertTrue("the owner's edit button on the room notice", Flow.waitFor(() -> Flow.texts(room.activity).contains("Edit"), 3000));
        Flow.shot(room.activity, "room_owner");
        // The owner's more dialog adds PK and room settings entries.
        openDialog(room.activity, room.binding.inBottom.ivMenuMore, "room_owner_more", "PK", "Room settings", "Effects");
    }

    @Test
    public void ownerPkPanelAndResult() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        // Logs in account 10002 straight through the stub API; its token lets the test act as the
        // other side of the PK.
        String bob = Flow.api("api/oauth/account/login", null, "{\"account\":\"10002\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").getString("token");
        // Room 20001 is read from the stub store so that the finally block can see its pkId.
        Store.Room alice = StubServer.store().rooms.get(20001L);
        Flow.closeDialogs();
        RoomModeChat room = RoomOwnerFlowTest.enterOwnLiveRoom(main);
        Flow.closeDialogs();
        try {
            // Starts the PK through RoomOwnerFlowTest; anything that fails after this point still
            // reaches the finally block.
            RoomOwnerFlowTest.startPkWithBob(room, bob, alice);
            Flow.closeDialogs();
            MViewRoomPkBinding pk = room.chatPkPresenter.binding;
            // Waits up to 5 s for the PK panel to show with both hosts' names and its controls.
            assertTrue("PK panel; shows " + Flow.texts(pk.getRoot()), Flow.waitFor(() -> pk.getRoot().isShown()
                    && Flow.texts(pk.getRoot()).containsAll(Arrays.asList("PK", "Alice", "Bob", "Gift", "End", "More")), 5000));
            Flow.assertWithin(pk.tvPkTitle, pk.tvPkTime, pk.vPk1.ivSeatHead, pk.tvSeatName1, pk.vPk2.ivSeatHead, pk.tvSeatName2,
                    pk.pbPkProgress, pk.tvPkValue1, pk.tvPkValue2, pk.ivPkGiftHelp, pk.ivPkEnd, pk.ivPkMore);
            noPlaceholder("PK panel", Flow.texts(room.activity));
            Flow.shot(room.activity, "room_pk");

            // The result dialog is built directly from the PK presenter's two users, so the test
            // does not wait for the PK to end.
            RoomChatPkResultDialog result = new RoomChatPkResultDialog(room, room.chatPkPresenter.selfUser, room.chatPkPresenter.otherUser);
            result.show();
            // Runs pending main-thread work so the shown dialog is laid out before its texts are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = Flow.texts(result.getWindow().getDecorView());
            // "Closing in 3s" is the countdown's first value, read right after show.
            assertTrue("result shows " + texts, texts.containsAll(Arrays.asList("Alice", "Bob", "Closing in 3s")));
            noPlaceholder("PK result", texts);
            Flow.assertWithin(result.binding.ivResult, result.binding.vUserSelf.tvName, result.binding.vUserSelf.tvScore,
                    result.binding.vUserOther.tvName, result.binding.vUserOther.tvScore, result.binding.tvCountdown);
            Flow.shot(room.activity, "room_pk_result");
        } finally {
            // A pkId of 0 means no PK was started; otherwise it is stopped with the owner's token
            // so that room 20001 is not left connected.
            if (alice.pkId != 0)
                Flow.api("api/room/connect/stop", RoomOwnerFlowTest.token(10001), "{\"connectId\":" + alice.pkId + ",\"roomId\":20001}");
        }
    }
}
