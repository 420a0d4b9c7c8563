/*
 * Stand-in server part: the IM service the io.rong stand-in client talks to (im/connect, send,
 * poll, chatroom/join|quit, history, conversations, read, conversation/remove, history/clear).
 * Private (1) and system (6) messages are stored per pair of users; chat-room (4) messages reach
 * the members that joined before they were sent. A status message (platform notice) is only polled:
 * no history, conversation or unread count. Each connect is a session ("<token>#n"): a newer connect
 * of the user ends the older one, whose calls then get 31010 (kicked by another client).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Req.o;

public class Im {
    static final int PRIVATE = 1, CHATROOM = 4, SYSTEM = 6;

    static class Msg {
        long id, sent, sender, receiver;
        int type;
        boolean status;
        String targetId, objectName, content, extra;

        JsonObject json() {
            JsonObject j = o("messageId", id, "conversationType", type, "targetId", targetId,
                    "senderUserId", String.valueOf(sender), "objectName", objectName, "content", content, "sentTime", sent);
            if (extra != null)
                j.addProperty("extra", extra);
            return j;
        }

        /** The other party of a private/system message, seen by uid. */
        long other(long uid) {
            return sender == uid ? receiver : sender;
        }
    }

    final Store s;
    final Map<String, Long> tokens = new HashMap<>();
    /** uid -> the session of his newest connect. */
    final Map<Long, String> sessions = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    /** chat room id -> (uid -> first message id he may see). */
    final Map<String, Map<Long, Long>> members = new HashMap<>();
    /** "uid|type|other" -> last read id, cleared-before id, removed. */
    final Map<String, Long> read = new HashMap<>(), cleared = new HashMap<>(), removed = new HashMap<>();
    /** Ids start at the clock so they keep growing across server restarts (clients keep "since"). */
    long nextId = System.currentTimeMillis();

    Im(Store s) {
        this.s = s;
    }

    JsonObject handle(String path, JsonObject p) {
        String token = str(p, "token"), im = token.split("#")[0];
        Long uidObj = tokens.get(im);
        if (uidObj == null || !s.users.containsKey(uidObj))
            return o("code", 31004);
        long uid = uidObj;
        if (!token.equals(im) && !token.equals(sessions.get(uid)))
            return o("code", 31010);
        int type = p.has("conversationType") ? p.get("conversationType").getAsInt() : 0;
        String target = p.has("targetId") ? p.get("targetId").getAsString() : "";
        switch (path) {
            case "connect":
                sessions.put(uid, im + "#" + ++nextId);
                return o("code", 0, "userId", String.valueOf(uid), "session", sessions.get(uid));
            case "send": {
                if (type == PRIVATE) {
                    long to = parse(target);
                    if (!s.users.containsKey(to))
                        return o("code", 30003);
                    if (s.blocked(to, uid))
                        return o("code", 405);
                } else if (type == CHATROOM && !members.getOrDefault(target, new HashMap<>()).containsKey(uid)) {
                    return o("code", 23406);
                }
                Msg m = add(type, uid, type == PRIVATE ? parse(target) : 0, target, str(p, "objectName"), str(p, "content"));
                m.extra = p.has("extra") && !p.get("extra").isJsonNull() ? p.get("extra").getAsString() : null;
                return o("code", 0, "message", m.json());
            }
            case "poll": {
                long since = p.has("since") ? p.get("since").getAsLong() : 0;
                JsonArray a = new JsonArray();
                for (Msg m : msgs)
                    if (m.id > since && visible(uid, m))
                        a.add(m.json());
                return o("code", 0, "messages", a);
            }
            case "chatroom/join":
            case "chatroom/quit": {
                String room = p.has("roomId") ? p.get("roomId").getAsString() : target;
                if (path.endsWith("join"))
                    members.computeIfAbsent(room, k -> new LinkedHashMap<>()).putIfAbsent(uid, nextId + 1);
                else if (members.containsKey(room))
                    members.get(room).remove(uid);
                return o("code", 0);
            }
            case "history": {
                int count = p.has("count") ? p.get("count").getAsInt() : 20;
                List<Msg> list = new ArrayList<>();
                for (Msg m : msgs)
                    if (m.type == type && !m.status && visible(uid, m) && (type == CHATROOM ? m.targetId.equals(target) : String.valueOf(m.other(uid)).equals(target)))
                        list.add(m);
                JsonArray a = new JsonArray();
                for (Msg m : list.subList(Math.max(0, list.size() - count), list.size()))
                    a.add(m.json());
                return o("code", 0, "messages", a);
            }
            case "conversations": {
                Map<String, Msg> latest = new LinkedHashMap<>();
                Map<String, Integer> unread = new HashMap<>();
                for (Msg m : msgs) {
                    if (m.type == CHATROOM || m.status || !visible(uid, m))
                        continue;
                    String k = key(uid, m.type, m.other(uid));
                    if (removed.getOrDefault(k, 0L) >= m.id)
                        continue;
                    latest.remove(k);
                    latest.put(k, m);
                    if (m.sender != uid && m.id > read.getOrDefault(k, 0L))
                        unread.merge(k, 1, Integer::sum);
                }
                JsonArray a = new JsonArray();
                List<Map.Entry<String, Msg>> entries = new ArrayList<>(latest.entrySet());
                for (int i = entries.size() - 1; i >= 0; i--) {
                    Msg m = entries.get(i).getValue();
                    a.add(o("conversationType", m.type, "targetId", String.valueOf(m.other(uid)),
                            "unreadCount", unread.getOrDefault(entries.get(i).getKey(), 0), "latest", m.json()));
                }
                return o("code", 0, "conversations", a);
            }
            case "read":
                read.put(key(uid, type, parse(target)), nextId);
                return o("code", 0);
            case "conversation/remove":
                removed.put(key(uid, type, parse(target)), nextId);
                return o("code", 0);
            case "history/clear":
                cleared.put(key(uid, type, parse(target)), nextId);
                return o("code", 0);
            default:
                return o("code", 404);
        }
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String str(JsonObject p, String k) {
        return p.has(k) && !p.get(k).isJsonNull() ? (p.get(k).isJsonPrimitive() ? p.get(k).getAsString() : p.get(k).toString()) : "";
    }

    static String key(long uid, int type, long other) {
        return uid + "|" + type + "|" + other;
    }

    boolean visible(long uid, Msg m) {
        if (m.type == CHATROOM) {
            Long from = members.getOrDefault(m.targetId, new HashMap<>()).get(uid);
            return from != null && m.id >= from;
        }
        if (m.sender != uid && m.receiver != uid)
            return false;
        return m.id > cleared.getOrDefault(key(uid, m.type, m.other(uid)), 0L);
    }

    Msg add(int type, long sender, long receiver, String targetId, String objectName, String content) {
        Msg m = new Msg();
        m.id = ++nextId;
        m.sent = System.currentTimeMillis();
        m.type = type;
        m.sender = sender;
        m.receiver = receiver;
        m.targetId = targetId;
        m.objectName = objectName;
        m.content = content;
        msgs.add(m);
        return m;
    }

    /** Room messages (a JSON array) go out as chat-room text, the way ImMsgL reads them. */
    void pushRoom(String chatId, JsonArray roomMsgs) {
        add(CHATROOM, 0, 0, chatId, "RC:TxtMsg", o("content", roomMsgs.toString()).toString());
    }

    /** A private text message from one user to another (e.g. a shared moment or program). */
    void sendText(long from, long to, String text, String extra) {
        JsonObject c = o("content", text);
        if (extra != null)
            c.addProperty("extra", extra);
        add(PRIVATE, from, to, String.valueOf(to), "RC:TxtMsg", c.toString());
    }

    /** A platform notice (a status message) from the official account (uid 1000) to a user. */
    void notice(long to, String text, String extra) {
        add(SYSTEM, 1000, to, String.valueOf(to), "RC:PLATFORM_NOTICE", o("content", text, "extra", extra == null ? "" : extra).toString()).status = true;
    }

    /** A system text from the official account (uid 1000) to a new user. */
    void welcome(Store.User u) {
        if (s.users.containsKey(1000L))
            add(SYSTEM, 1000, u.uid, String.valueOf(u.uid), "RC:TxtMsg", o("content", "Welcome, " + (u.name.isEmpty() ? "new friend" : u.name) + "!").toString());
    }
}
