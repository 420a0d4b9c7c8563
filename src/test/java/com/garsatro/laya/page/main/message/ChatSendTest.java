package com.garsatro.laya.page.main.message;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.garsatro.laya.TestApp;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.main.message.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

/**
 * Messages: after login the IM client connects with the server-issued token; a text typed in the
 * chat with another user passes the app's send check (api/message/user/chat) and reaches the IM service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((android.widget.TextView) view).getText()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The IM service's stored messages, as the JSON it hands to clients. */
    static String serverMessages() throws Exception {
        Object im = StubServer.store().im;
        Field msgs = im.getClass().getDeclaredField("msgs");
        msgs.setAccessible(true);
        StringBuilder all = new StringBuilder();
        synchronized (StubServer.store()) {
            for (Object msg : (List<?>) msgs.get(im)) {
                Method json = msg.getClass().getDeclaredMethod("json");
                json.setAccessible(true);
                all.append(json.invoke(msg)).append('\n');
            }
        }
        return all.toString();
    }

    @Test
    public void sendText() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        assertTrue(TestApp.idleUntil(() -> ImL.initialized, 10000));
        ImL.login(null);
        assertTrue("IM connected", TestApp.idleUntil(() -> ImL.loggedIn, 10000));

        LoginActivity from = TestApp.open(LoginActivity.class);
        while (TestApp.nextStarted() != null) ;
        ImL.openConversation(from, "10002", "Bob", false);
        Intent chat = TestApp.nextStarted();
        assertNotNull(chat);
        ChatActivity page = TestApp.open(ChatActivity.class, chat);
        TestApp.idleFor(300);

        View root = page.getWindow().getDecorView();
        EditText input = find(root, EditText.class, null);
        Button send = find(root, Button.class, "Send"); // the IM kit's send button
        input.setText("hello bob from the test");
        send.performClick();
        assertTrue("message at the IM service", TestApp.idleUntil(() -> {
            try {
                return serverMessages().contains("hello bob from the test");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }
}
