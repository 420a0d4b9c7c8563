/*
 * Runs private chat scenarios end to end. The device user logs in through the app's screens via
 * Flow, while the other users act only through the stub server's HTTP API: account login for
 * tokens, then im/send, im/history, im/connect and im/conversations. Each test polls with
 * Flow.waitFor until the screens show the expected texts, and it checks the server side as well.
 * Helpers open a chat from a profile, send through the RongExtension input bar found by walking
 * the view tree, and read message history. The one test that swaps the shared user info provider
 * restores it in finally.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.message.chat.ChatActivity;
import com.garsatro.laya.page.profile.ProfileActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.ImEngine;
import io.rong.imlib.model.UserInfo;

/** Private chat through the app's screens, with the other party on a second device (the server's API). */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {
    /**
     * The password value sent to account login whenever another user is logged in through the API;
     * the device user types "123456" on the screen instead.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** Bob writes to Alice from her profile; Alice answers; the answer shows in the chat and in the list. */
    @Test
    public void sendAndReceive() throws Exception {
        // Bob (10002) is on the device, and the chat with Alice (10001) is opened from her
        // profile.
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10002", "123456");
        ChatActivity chat = openChat(10001, "Alice");

        type(chat, "Hi Alice, it's Bob");
        // Sending goes over IM asynchronously, so the test polls for up to 15 s; the message
        // includes the texts currently shown, to help diagnose a failure.
        assertTrue("chat shows the sent text; shows " + Flow.textsWithRows(chat.chatFragment.getView()),
                Flow.waitFor(() -> Flow.textsWithRows(chat.chatFragment.getView()).contains("Hi Alice, it's Bob"), 15000));
        // Alice is logged in only through the API, to get her IM token; she never opens a screen.
        String alice = Flow.api("api/oauth/account/login", null, "{\"account\":\"10001\",\"password\":\"" + MD5_123456 + "\"}").getString("imToken");
        // history() returns "" on any error, so a failed request just keeps the wait polling until
        // it times out.
        assertTrue("Alice received it", Flow.waitFor(() -> history(alice, "10002").contains("Hi Alice, it's Bob"), 15000));

        // Alice's reply enters the IM server as a private text from her token to Bob.
        imSend(alice, "10002", "Hello Bob");
        assertTrue("chat shows the reply; shows " + Flow.textsWithRows(chat.chatFragment.getView()),
                Flow.waitFor(() -> Flow.textsWithRows(chat.chatFragment.getView()).contains("Hello Bob"), 15000));
        // As the assertion message says, "Tail" belongs to card rows, so a plain text row must not
        // contain it.
        assertFalse("a plain text row shows no card parts", Flow.textsWithRows(chat.chatFragment.getView()).contains("Tail"));

        // chat closed; a second reply waits unread in the message tab
        Flow.followed.pause().stop().destroy();
        // This reply is sent after the chat activity has been destroyed, so no open chat can mark
        // it read.
        imSend(alice, "10002", "Are you there?");
        // tabBindings[3] is the message tab, and fragment 3 of the pager adapter holds the
        // conversation list.
        main.tabBindings[3].getRoot().performClick();
        View list = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(3).getView();
        assertTrue("list has Alice's row with her reply and 1 unread; shows " + Flow.textsWithRows(list),
                Flow.waitFor(() -> {
                    // Finds the row by the last message text, then requires it to show both the
                    // sender's name and the unread count "1".
                    View row = Flow.row(list, "Are you there?");
                    return row != null && Flow.texts(row).containsAll(java.util.Arrays.asList("Alice", "1"));
                }, 15000));
    }

    /** Dave has blocked Eve: the server refuses her text, a toast says so, nothing is sent; "clear messages" empties the chat. */
    @Test
    public void refusedMessageAndClear() throws Exception {
        // Eve (10005) is on the device. Dave's whole login response is kept, because it holds both
        // his API token and his IM token.
        Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        JSONObject dave = Flow.api("api/oauth/account/login", null, "{\"account\":\"10004\",\"password\":\"" + MD5_123456 + "\"}");
        ChatActivity chat = openChat(10004, "Dave");
        type(chat, "Hi Dave");
        assertTrue("chat shows the first text", Flow.waitFor(() -> Flow.textsWithRows(chat.chatFragment.getView()).contains("Hi Dave"), 15000));
        String daveIm = dave.getString("imToken");
        assertTrue("Dave received it", Flow.waitFor(() -> history(daveIm, "10005").contains("Hi Dave"), 15000));

        // Dave blocks Eve through the relation API using his access token, so her next message
        // must be refused.
        Flow.api("api/relation/black/join", dave.getString("token"), "{\"targetUid\":10005}");
        type(chat, "Why?");
        assertTrue("toast shows the server's refusal; latest " + ShadowToast.getTextOfLatestToast(),
                Flow.waitFor(() -> "The user does not accept your messages".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A condition that never holds turns waitFor into a fixed 1 s idle, giving the refused
        // text time to appear before the negative checks below.
        Flow.waitFor(() -> false, 1000);
        assertFalse("refused text not shown", Flow.textsWithRows(chat.chatFragment.getView()).contains("Why?"));
        assertFalse("refused text not sent", history(daveIm, "10005").contains("Why?"));

        // The top-end image opens the chat's menu; the test waits for the dialog, then taps the
        // entry by its clear_messages text.
        chat.findTopEndImage().performClick();
        Flow.waitFor(() -> Flow.dialog() != null, 2000);
        Flow.tap(Flow.dialog().getWindow().getDecorView(), chat.getString(R.string.clear_messages));
        // The chat counts as cleared once the first text "Hi Dave" is no longer shown.
        assertTrue("chat emptied; shows " + Flow.textsWithRows(chat.chatFragment.getView()),
                Flow.waitFor(() -> !Flow.textsWithRows(chat.chatFragment.getView()).contains("Hi Dave"), 15000));
    }

    /** Dave signs in on a second device (a second IM connect with his token): the first device is signed out, its login page says why. */
    @Test
    public void secondDeviceSignsTheFirstOut() throws Exception {
        // Dave logs in on the device, and his IM connection must be up before a second connect can
        // displace it.
        Flow.loginById(Flow.launchToLogin(), "10004", "123456");
        assertTrue("IM connected", Flow.waitFor(() -> ImEngine.get().isConnected(), 5000));
        String dave = Flow.api("api/oauth/account/login", null, "{\"account\":\"10004\",\"password\":\"" + MD5_123456 + "\"}").getString("imToken");
        // A second im/connect with Dave's IM token acts as another device; code 0 is the server's
        // success answer.
        assertEquals(0, Flow.api("im/connect", null, new JSONObject().put("token", dave).toString()).getInt("code"));

        Flow.follow(LoginActivity.class);
        // The text of R.string.M must appear inside the dialog on the login page.
        String said = RuntimeEnvironment.getApplication().getString(R.string.M);
        assertTrue("prompt on the login page", Flow.waitFor(() -> Flow.dialog() != null
                && Flow.texts(Flow.dialog().getWindow().getDecorView()).contains(said), 3000));
        assertFalse(LoginL.isLoggedIn());
    }

    /** Carol writes to Alice while the user info provider has not answered: her row shows her id, then her name the moment the answer comes. */
    @Test
    public void rowShowsTheNameOnceTheProviderAnswers() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        main.tabBindings[3].getRoot().performClick();
        View list = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(3).getView();
        // Alice's conversation list counts as loaded once the "Official" row appears.
        assertTrue("the list has loaded", Flow.waitFor(() -> Flow.row(list, "Official") != null, 5000));
        // The app's own provider is read from a private field of RongUserInfoManager, so it can be
        // wrapped now and put back later.
        Field field = RongUserInfoManager.class.getDeclaredField("provider");
        field.setAccessible(true);
        UserDataProvider.UserInfoProvider app = (UserDataProvider.UserInfoProvider) field.get(RongUserInfoManager.getInstance());
        CountDownLatch held = new CountDownLatch(1);
        // The wrapper blocks on the latch until finally counts it down. Lookups started in the
        // meantime have no name to give, so Carol's row shows her raw id "10003".
        RongUserInfoManager.getInstance().setUserInfoProvider(id -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
            return app.getUserInfo(id);
        }, true);
        try {
            String carol = Flow.api("api/oauth/account/login", null, "{\"account\":\"10003\",\"password\":\"" + MD5_123456 + "\"}").getString("imToken");
            imSend(carol, "10001", "Hi Alice, Carol here");
            assertTrue("Carol's row shows her id; shows " + Flow.textsWithRows(list), Flow.waitFor(() -> {
                View row = Flow.row(list, "Hi Alice, Carol here");
                return row != null && Flow.texts(row).contains("10003");
            }, 5000));
            // The shorter 1 s limit checks that the row updates as soon as the cache holds the
            // name, while the wrapped provider is still blocked.
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo("10003", "Carol", null)); // the provider's answer
            assertTrue("Carol's row shows her name; shows " + Flow.textsWithRows(list), Flow.waitFor(() -> {
                View row = Flow.row(list, "Hi Alice, Carol here");
                return row != null && Flow.texts(row).contains("Carol");
            }, 1000));
        } finally {
            // The latch is released first, to free any lookup still blocked in the wrapper. The
            // app's provider is then put back so that later lookups get real answers.
            held.countDown();
            RongUserInfoManager.getInstance().setUserInfoProvider(app, true);
        }
    }

    /** Alice posts a moment: Dave, who follows her, hears of it by a platform notice (a status message): his moment badge counts it, no conversation row or unread count holds it. */
    @Test
    public void platformNoticeUpdatesTheMomentBadgeAndMakesNoRow() throws Exception {
        // Dave (10004) is on the device; as the test's description states, he follows Alice.
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10004", "123456");
        main.tabBindings[3].getRoot().performClick();
        View list = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(3).getView();
        assertTrue("IM connected", Flow.waitFor(() -> ImEngine.get().isConnected(), 5000));
        // A fixed 1 s idle lets messages that were pending at connect arrive before the baselines
        // are taken.
        Flow.waitFor(() -> false, 1000);
        My.setLevel(0); // the badge cleared, as reading the feed clears it
        // This is the baseline of the app's unread count, which the notice must leave unchanged.
        int unread = ImL.unreadCount;
        JSONObject alice = Flow.api("api/oauth/account/login", null, "{\"account\":\"10001\",\"password\":\"" + MD5_123456 + "\"}");
        Flow.api("api/square/moment/send", alice.getString("token"), "{\"content\":\"Sing with me at 10\"}");
        JSONObject dave = Flow.api("api/oauth/account/login", null, "{\"account\":\"10004\",\"password\":\"" + MD5_123456 + "\"}");
        // The expected badge text is the server's own unreadMomentNum for Dave, read after Alice's
        // post; for example, "1" if her moment is the only one he has not seen.
        String count = String.valueOf(Flow.api("api/home/meExtraInfo", dave.getString("token"), "{}").getInt("unreadMomentNum"));

        // tabBindings[2] is the moments tab, and its red point must be visible and show exactly
        // that number.
        assertTrue("moment badge shows " + count + "; shows " + main.tabBindings[2].tvRedPoint.getText(),
                Flow.waitFor(() -> main.tabBindings[2].tvRedPoint.isShown() && count.equals(main.tabBindings[2].tvRedPoint.getText().toString()), 5000));
        // Dave's conversations are read from the server, and the notice's object name
        // RC:PLATFORM_NOTICE must not appear in them.
        String conversations = Flow.api("im/conversations", null, new JSONObject().put("token", dave.getString("imToken")).toString()).toString();
        assertFalse("no conversation holds the notice: " + conversations, conversations.contains("RC:PLATFORM_NOTICE"));
        assertFalse("no row shows it; shows " + Flow.textsWithRows(list), Flow.textsWithRows(list).contains("[MyNoticeMessageContent]"));
        assertEquals("unread count", unread, ImL.unreadCount);
    }

    /** The other user's profile, its message button, and the chat page titled with his name. */
    private static ChatActivity openChat(long uid, String name) throws Exception {
        // The profile is opened by uid, and the test then follows into the ProfileActivity that
        // this starts.
        JumpPage.openProfile(uid);
        ProfileActivity profile = Flow.follow(ProfileActivity.class);
        // The test waits until the button is both shown and has a click listener, so the click
        // below is not lost on a button that is not yet wired.
        assertTrue("profile shows the message button", Flow.waitFor(() -> profile.binding.vMessage.isShown() && profile.binding.vMessage.hasOnClickListeners(), 15000));
        profile.binding.vMessage.performClick();
        ChatActivity chat = Flow.follow(ChatActivity.class);
        assertTrue("chat titled " + name + "; shows " + Flow.texts(chat), Flow.shows(chat, name, 15000));
        return chat;
    }

    /** Types the text in the chat's input bar and taps send. */
    private static void type(ChatActivity chat, String text) {
        // The input bar is the first RongExtension found in the chat fragment's view tree.
        RongExtension bar = find((ViewGroup) chat.chatFragment.getView());
        bar.getInputEditText().setText(text);
        bar.getSendButton().performClick();
    }

    /**
     * A depth-first search that returns the first RongExtension in child order, or null if there
     * is none. A subtree that holds a match is searched twice: once for the non-null test and
     * again to return the result.
     */
    static RongExtension find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RongExtension) return (RongExtension) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    /**
     * Sends a private text (conversationType 1, RC:TxtMsg) as the token's owner to user id `to`.
     * The message's own content goes as a JSON string nested inside the request body, and the
     * server must answer with code 0.
     */
    private static void imSend(String token, String to, String text) throws Exception {
        JSONObject body = new JSONObject().put("token", token).put("conversationType", 1).put("targetId", to)
                .put("objectName", "RC:TxtMsg").put("content", new JSONObject().put("content", text).toString());
        assertEquals(0, Flow.api("im/send", null, body.toString()).getInt("code"));
    }

    /** The texts of the private messages this user's IM account holds with the other (empty on failure). */
    private static String history(String token, String with) {
        // Errors are swallowed so that waitFor can keep polling this until the message shows up.
        try {
            return historyOrThrow(token, with);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Requests up to 20 private messages with `with` and joins their content fields one per line.
     * A missing messages array or content field throws.
     */
    private static String historyOrThrow(String token, String with) throws Exception {
        JSONObject body = new JSONObject().put("token", token).put("conversationType", 1).put("targetId", with).put("count", 20);
        JSONArray messages = Flow.api("im/history", null, body.toString()).getJSONArray("messages");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < messages.length(); i++) out.append(messages.getJSONObject(i).getString("content")).append('\n');
        return out.toString();
    }
}
