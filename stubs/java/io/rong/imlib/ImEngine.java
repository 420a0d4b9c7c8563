// Stand-in for the IM SDK (not served by the registry): the working client. Its service is the stub
// server (JSON over HTTP, base URL from system property "stub.server"): connect with the token the
// server issued, send, poll for new messages about every 500 ms while connected, conversations,
// history, unread state and chat rooms. Calls after a connect carry its session: once a newer connect
// of the user ends it, the status listener hears KICKED_OFFLINE_BY_OTHER_CLIENT. A status message
// (MessageTag flag STATUS) reaches the receive listeners only. App callbacks run on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;

import io.rong.imlib.common.ExecutorFactory;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImEngine {
    private static final ImEngine INSTANCE = new ImEngine();
    private static final long POLL_INTERVAL_MS = 500;

    /**
     * Messages the kit wants to know about besides the app's listeners (lists, unread counts).
     */
    public interface Observer {
        void onMessage(Message message);

        void onConversationsChanged();

        /** A conversation's history was cleared (im/history/clear). */
        default void onMessagesCleared(Conversation.ConversationType type, String targetId) {
        }
    }

    /**
     * Runs before the receive listeners; true drops the message.
     */
    public interface ReceiveInterceptor {
        boolean intercept(Message message, int left, boolean hasPackage, boolean offline);
    }

    public static ImEngine get() {
        return INSTANCE;
    }

    private Context context;
    private String appKey;
    private final Map<String, Class<? extends MessageContent>> types = new ConcurrentHashMap<>();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final Set<Long> ownSentIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<String> joinedRooms = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private volatile RongIMClient.ConnectionStatusListener statusListener;
    private volatile ReceiveInterceptor receiveInterceptor;
    private volatile RongIMClient.ConnectionStatusListener.ConnectionStatus status =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile String token;
    private volatile String userId;
    private volatile long since;
    private volatile Thread pollThread;

    private ImEngine() {
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageType(io.rong.message.ImageMessage.class);
        registerMessageType(io.rong.message.HQVoiceMessage.class);
        registerMessageType(io.rong.message.VoiceMessage.class);
    }

    public void init(Context context, String appKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public void registerMessageType(Class<? extends MessageContent> type) {
        String name = MessageContent.objectNameOf(type);
        if (name != null) {
            types.put(name, type);
        }
    }

    public void setStatusListener(RongIMClient.ConnectionStatusListener listener) {
        this.statusListener = listener;
    }

    public void setReceiveInterceptor(ReceiveInterceptor interceptor) {
        this.receiveInterceptor = interceptor;
    }

    public void addReceiveListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null) {
            receiveListeners.add(listener);
        }
    }

    public void removeReceiveListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public String getCurrentUserId() {
        return userId;
    }

    public boolean isConnected() {
        return status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getStatus() {
        return status;
    }

    // ---------------------------------------------------------------- connection

    public void connect(final String token, final RongIMClient.ConnectCallback callback) {
        stopPolling();
        setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        ExecutorFactory.runOnWorker(() -> {
            JSONObject body = new JSONObject();
            put(body, "token", token);
            JSONObject result;
            try {
                result = post("im/connect", body);
            } catch (IOException e) {
                setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                if (callback != null) {
                    ExecutorFactory.runOnMainThreadSafety(() ->
                            callback.onError(RongIMClient.ConnectionErrorCode.RC_NET_UNAVAILABLE));
                }
                return;
            }
            int code = result.optInt("code", -1);
            if (code != 0) {
                setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
                if (callback != null) {
                    ExecutorFactory.runOnMainThreadSafety(() ->
                            callback.onError(RongIMClient.ConnectionErrorCode.valueOf(code)));
                }
                return;
            }
            ImEngine.this.token = result.optString("session", token);
            ImEngine.this.userId = result.optString("userId");
            since = prefs() == null ? 0 : prefs().getLong("since_" + userId, 0);
            if (callback != null) {
                ExecutorFactory.runOnMainThreadSafety(() ->
                        callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS));
            }
            setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
            startPolling();
            final String uid = ImEngine.this.userId;
            if (callback != null) {
                ExecutorFactory.runOnMainThreadSafety(() -> callback.onSuccess(uid));
            }
            notifyConversationsChanged();
        });
    }

    public void logout() {
        stopPolling();
        token = null;
        userId = null;
        joinedRooms.clear();
        setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private void setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        final RongIMClient.ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            ExecutorFactory.runOnMainThreadSafety(() -> listener.onChanged(newStatus));
        }
    }

    private synchronized void startPolling() {
        final Thread thread = new Thread(this::pollLoop, "rc-poll");
        thread.setDaemon(true);
        pollThread = thread;
        thread.start();
    }

    private synchronized void stopPolling() {
        Thread thread = pollThread;
        pollThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void pollLoop() {
        boolean first = true;
        while (pollThread == Thread.currentThread() && token != null) {
            try {
                JSONObject body = new JSONObject();
                put(body, "token", token);
                put(body, "since", since);
                JSONObject result = post("im/poll", body);
                if (pollThread != Thread.currentThread()) {
                    return;
                }
                int code = result.optInt("code", -1);
                if (code != 0) {
                    RongIMClient.ConnectionStatusListener.ConnectionStatus s = statusForCode(code);
                    if (s != null) {
                        pollThread = null;
                        token = null;
                        setStatus(s);
                        return;
                    }
                } else {
                    setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    JSONArray array = result.optJSONArray("messages");
                    if (array != null && array.length() > 0) {
                        deliver(array, first);
                    }
                    first = false;
                }
            } catch (IOException e) {
                setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static RongIMClient.ConnectionStatusListener.ConnectionStatus statusForCode(int code) {
        switch (code) {
            case 31004:
                return RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
            case 31009:
                return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED;
            case 31010:
                return RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT;
            default:
                return null;
        }
    }

    private void deliver(JSONArray array, final boolean offline) {
        final List<Message> batch = new ArrayList<>();
        long max = since;
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            long id = json.optLong("messageId");
            max = Math.max(max, id);
            // Messages this client sent are already shown; only messages from elsewhere come in.
            if (ownSentIds.remove(id)) {
                continue;
            }
            batch.add(toMessage(json));
        }
        since = max;
        SharedPreferences prefs = prefs();
        if (prefs != null && userId != null) {
            prefs.edit().putLong("since_" + userId, max).apply();
        }
        if (batch.isEmpty()) {
            return;
        }
        ExecutorFactory.runOnMainThreadSafety(() -> {
            boolean touchesConversations = false;
            for (int i = 0; i < batch.size(); i++) {
                Message message = batch.get(i);
                int left = batch.size() - 1 - i;
                boolean status = isStatus(message);
                if (message.getConversationType() != Conversation.ConversationType.CHATROOM && !status) {
                    touchesConversations = true;
                }
                ReceiveInterceptor interceptor = receiveInterceptor;
                if (interceptor != null && interceptor.intercept(message, left, false, offline)) {
                    continue;
                }
                for (RongIMClient.OnReceiveMessageWrapperListener listener : receiveListeners) {
                    try {
                        listener.onReceived(message, left, false, offline);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (status) {
                    continue; // the receive listeners only: no row, unread count or history
                }
                for (Observer observer : observers) {
                    observer.onMessage(message);
                }
            }
            if (touchesConversations) {
                for (Observer observer : observers) {
                    observer.onConversationsChanged();
                }
            }
        });
    }

    /** Its content type's MessageTag flag is STATUS: neither stored nor counted. */
    private static boolean isStatus(Message message) {
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        return tag != null && tag.flag() == MessageTag.STATUS;
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("rc_stub_client", Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- messages

    /**
     * Posts the message to the server. Before: SENDING and onAttached; after: SENT with the id and
     * time the server gave, or FAILED with the error. All callbacks on the main thread.
     */
    public void send(final Message message, final boolean media, final IRongCallback.ISendMessageCallback callback) {
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(userId);
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        ExecutorFactory.runOnMainThreadSafety(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
            for (Observer observer : observers) {
                observer.onMessage(message);
            }
        });
        final String currentToken = token;
        ExecutorFactory.runOnWorker(() -> {
            RongIMClient.ErrorCode error = null;
            if (currentToken == null) {
                error = RongIMClient.ErrorCode.APP_NOT_CONNECT;
            } else {
                JSONObject body = new JSONObject();
                put(body, "token", currentToken);
                put(body, "conversationType", message.getConversationType().getValue());
                put(body, "targetId", message.getTargetId());
                put(body, "objectName", message.getObjectName());
                MessageContent content = message.getContent();
                byte[] data = content == null ? null : content.encode();
                put(body, "content", data == null ? "{}" : new String(data, StandardCharsets.UTF_8));
                put(body, "extra", content == null ? null : content.getExtra());
                try {
                    JSONObject result = post("im/send", body);
                    int code = result.optInt("code", -1);
                    if (code == 0) {
                        JSONObject sent = result.optJSONObject("message");
                        if (sent != null) {
                            long id = sent.optLong("messageId");
                            ownSentIds.add(id);
                            message.setMessageId(id);
                            message.setSentTime(sent.optLong("sentTime", message.getSentTime()));
                        }
                    } else {
                        error = RongIMClient.ErrorCode.valueOf(code);
                    }
                } catch (IOException e) {
                    error = RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
                }
            }
            final RongIMClient.ErrorCode finalError = error;
            ExecutorFactory.runOnMainThreadSafety(() -> {
                if (finalError == null) {
                    message.setSentStatus(Message.SentStatus.SENT);
                    if (media && callback instanceof IRongCallback.ISendMediaMessageCallback) {
                        ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
                    }
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                } else {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) {
                        callback.onError(message, finalError);
                    }
                }
                for (Observer observer : observers) {
                    observer.onMessage(message);
                }
                if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
                    for (Observer observer : observers) {
                        observer.onConversationsChanged();
                    }
                }
            });
        });
    }

    /**
     * Builds a message from the server's JSON. For one-to-one types the conversation's target is
     * the other party.
     */
    public Message toMessage(JSONObject json) {
        Conversation.ConversationType type = Conversation.ConversationType.setValue(json.optInt("conversationType", 1));
        String sender = json.optString("senderUserId");
        String target = json.optString("targetId");
        String objectName = json.optString("objectName");
        Object rawContent = json.opt("content");
        String contentJson = rawContent == null || rawContent == JSONObject.NULL ? "{}" : rawContent.toString();
        Message message = new Message();
        message.setMessageId(json.optLong("messageId"));
        message.setConversationType(type);
        message.setSenderUserId(sender);
        message.setObjectName(objectName);
        message.setSentTime(json.optLong("sentTime"));
        message.setContent(decode(objectName, contentJson));
        if (json.has("extra") && !json.isNull("extra")) {
            message.setExtra(json.optString("extra"));
        }
        boolean mine = sender.equals(userId);
        message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        if (type == Conversation.ConversationType.CHATROOM || type == Conversation.ConversationType.GROUP || mine) {
            message.setTargetId(target);
        } else {
            message.setTargetId(sender);
        }
        return message;
    }

    public MessageContent decode(String objectName, String contentJson) {
        byte[] data = contentJson.getBytes(StandardCharsets.UTF_8);
        Class<? extends MessageContent> type = types.get(objectName);
        if (type != null) {
            try {
                Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
                constructor.setAccessible(true);
                return constructor.newInstance((Object) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new UnknownMessage(objectName, data);
    }

    // ---------------------------------------------------------------- conversations

    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback) {
        final String currentToken = token;
        ExecutorFactory.runOnWorker(() -> {
            List<Conversation> list = new ArrayList<>();
            RongIMClient.ErrorCode error = null;
            if (currentToken == null) {
                error = RongIMClient.ErrorCode.APP_NOT_CONNECT;
            } else {
                try {
                    JSONObject body = new JSONObject();
                    put(body, "token", currentToken);
                    JSONObject result = post("im/conversations", body);
                    JSONArray array = result.optJSONArray("conversations");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        Conversation conversation = new Conversation(
                                Conversation.ConversationType.setValue(json.optInt("conversationType", 1)),
                                json.optString("targetId"));
                        conversation.setUnreadMessageCount(json.optInt("unreadCount"));
                        JSONObject latest = json.optJSONObject("latest");
                        if (latest != null) {
                            conversation.setLatestMessage(toMessage(latest));
                        }
                        list.add(conversation);
                    }
                } catch (Exception e) {
                    error = RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
                }
            }
            deliver(callback, list, error);
        });
    }

    /** Hands a result or its error to the callback on the main thread, as the SDK's callbacks arrive. */
    private static <T> void deliver(RongIMClient.ResultCallback<T> callback, T value, RongIMClient.ErrorCode error) {
        if (callback != null) {
            ExecutorFactory.runOnMainThreadSafety(() -> {
                if (error == null) {
                    callback.onSuccess(value);
                } else {
                    callback.onError(error);
                }
            });
        }
    }

    public void getHistory(Conversation.ConversationType type, String targetId, int count,
                           final RongIMClient.ResultCallback<List<Message>> callback) {
        final String currentToken = token;
        ExecutorFactory.runOnWorker(() -> {
            List<Message> list = new ArrayList<>();
            RongIMClient.ErrorCode error = null;
            if (currentToken == null) {
                error = RongIMClient.ErrorCode.APP_NOT_CONNECT;
            } else {
                try {
                    JSONObject body = new JSONObject();
                    put(body, "token", currentToken);
                    put(body, "conversationType", type.getValue());
                    put(body, "targetId", targetId);
                    put(body, "count", count);
                    JSONObject result = post("im/history", body);
                    JSONArray array = result.optJSONArray("messages");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        list.add(toMessage(array.getJSONObject(i)));
                    }
                    Collections.sort(list, (a, b) -> Long.compare(a.getMessageId(), b.getMessageId()));
                } catch (Exception e) {
                    error = RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
                }
            }
            deliver(callback, list, error);
        });
    }

    /**
     * One of the plain conversation calls (im/read, im/conversation/remove, im/history/clear).
     * The callback gets null on success or the error.
     */
    public void conversationCall(final String path, Conversation.ConversationType type, String targetId,
                                 final Callback callback) {
        final String currentToken = token;
        ExecutorFactory.runOnWorker(() -> {
            RongIMClient.ErrorCode error = null;
            if (currentToken == null) {
                error = RongIMClient.ErrorCode.APP_NOT_CONNECT;
            } else {
                try {
                    JSONObject body = new JSONObject();
                    put(body, "token", currentToken);
                    put(body, "conversationType", type == null ? 1 : type.getValue());
                    put(body, "targetId", targetId);
                    int code = post(path, body).optInt("code", -1);
                    if (code != 0) {
                        error = RongIMClient.ErrorCode.valueOf(code);
                    }
                } catch (IOException e) {
                    error = RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
                }
            }
            final RongIMClient.ErrorCode finalError = error;
            ExecutorFactory.runOnMainThreadSafety(() -> {
                if (callback != null) {
                    callback.onDone(finalError);
                }
                if (finalError == null) {
                    if ("im/history/clear".equals(path)) {
                        for (Observer observer : observers) {
                            observer.onMessagesCleared(type, targetId);
                        }
                    }
                    notifyConversationsChanged();
                }
            });
        });
    }

    public interface Callback {
        void onDone(RongIMClient.ErrorCode error);
    }

    private void notifyConversationsChanged() {
        ExecutorFactory.runOnMainThreadSafety(() -> {
            for (Observer observer : observers) {
                observer.onConversationsChanged();
            }
        });
    }

    // ---------------------------------------------------------------- chat rooms

    public void chatRoomCall(final boolean join, final String roomId, final IRongCoreCallback.OperationCallback callback) {
        final String currentToken = token;
        if (currentToken == null || !isConnected()) {
            if (callback != null) {
                ExecutorFactory.runOnMainThreadSafety(() -> callback.onError(IRongCoreEnum.CoreErrorCode.APP_NOT_CONNECT));
            }
            return;
        }
        ExecutorFactory.runOnWorker(() -> {
            IRongCoreEnum.CoreErrorCode error = null;
            try {
                JSONObject body = new JSONObject();
                put(body, "token", currentToken);
                put(body, "roomId", roomId);
                int code = post(join ? "im/chatroom/join" : "im/chatroom/quit", body).optInt("code", -1);
                if (code != 0) {
                    error = IRongCoreEnum.CoreErrorCode.valueOf(code);
                }
            } catch (IOException e) {
                error = IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE;
            }
            if (error == null) {
                if (join) {
                    joinedRooms.add(roomId);
                } else {
                    joinedRooms.remove(roomId);
                }
            }
            final IRongCoreEnum.CoreErrorCode finalError = error;
            if (callback != null) {
                ExecutorFactory.runOnMainThreadSafety(() -> {
                    if (finalError == null) {
                        callback.onSuccess();
                    } else {
                        callback.onError(finalError);
                    }
                });
            }
        });
    }

    // ---------------------------------------------------------------- http

    public static String baseUrl() {
        String base = System.getProperty("stub.server", "http://127.0.0.1:8765/");
        return base.endsWith("/") ? base : base + "/";
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public static JSONObject post(String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int http = connection.getResponseCode();
            InputStream in = http >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : readAll(in);
            if (http >= 500 || text.isEmpty()) {
                throw new IOException("HTTP " + http + " " + path);
            }
            try {
                return new JSONObject(text);
            } catch (Exception e) {
                throw new IOException("bad JSON from " + path, e);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
