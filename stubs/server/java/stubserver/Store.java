/*
 * Stand-in server part: the in-memory state of the stub backend (users, relations, rooms, gifts,
 * products, radio, moments, files), seeded from seed.json, and the JSON views the app's models read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.Req.o;

public class Store {
    public static class User {
        public long uid, suid, gold, coin, banUntil, noChatUntil, created, momentSeen, combo, comboGift;
        public String name = "", head = "", email, pwd, device, note = "", country = "";
        public int gender, birthday, type, level = 1;
        public boolean isSuper, needInit, livePush = true;
        public List<String> covers = new ArrayList<>();
        public Map<Long, Integer> bag = new LinkedHashMap<>();
        public Set<String> tokens = new HashSet<>();
        public String imToken;
    }

    public static class Seat {
        public long uid;
        public int state;
        public boolean mute;
    }

    public static class Apply {
        public long id, uid, tms;
        public int order;
    }

    public static class Room {
        public long id, owner, tagId, score, liveStart, topUntil, banUntil;
        public String name = "", cover = "", notice = "", secret = "", fansName = "";
        public boolean live, connectRefuse, denoise, matching;
        public int chairMode, chairType = 1, heat, matchType;
        public Seat[] seats = new Seat[9];
        public List<Apply> applies = new ArrayList<>();
        public Map<Long, Long> online = new LinkedHashMap<>(), chatBan = new HashMap<>(), keepOut = new HashMap<>();
        public Map<Long, Long> beat = new HashMap<>(), invites = new HashMap<>();
        public List<long[]> giftLog = new ArrayList<>();
        public Set<Long> admins = new HashSet<>(), fans = new LinkedHashSet2();
        public Map<Long, Long> fansSign = new HashMap<>();
        public Map<Long, Long> giftIn = new HashMap<>(), giftOut = new HashMap<>();
        public List<JsonObject> history = new ArrayList<>(), records = new ArrayList<>();
        public long pkId;

        Room() {
            for (int i = 0; i < seats.length; i++)
                seats[i] = new Seat();
        }

        /** 1 owner, 2 admin, 0 audience. */
        int role(long uid) {
            return owner == uid ? 1 : admins.contains(uid) ? 2 : 0;
        }

        String chatId() {
            return "room_" + id;
        }

        int seatOf(long uid) {
            for (int i = 0; i < seats.length; i++)
                if (seats[i].state == 2 && seats[i].uid == uid)
                    return i;
            return -1;
        }
    }

    /** Insertion-ordered set. */
    public static class LinkedHashSet2 extends java.util.LinkedHashSet<Long> {
    }

    public static class Moment {
        public long id, uid, tms;
        public String content = "";
        public List<String> images = new ArrayList<>();
        public JsonArray atUids = new JsonArray(), atSub = new JsonArray();
        public Set<Long> likes = new HashSet<>(), sharedTo = new HashSet<>();
        public boolean deleted;
    }

    public static class Connect {
        public long id, starterUid, starterRoomId, start, end, pkEnd, inviteEnd;
        public int type, stage;
        public List<Long> rooms = new ArrayList<>();
        public Map<Long, Integer> inviteStatus = new LinkedHashMap<>();
        public Map<Long, Long> score = new HashMap<>();
        public Set<Long> muted = new HashSet<>();
    }

    public static class Order {
        public String no;
        public long uid, itemId;
        public int status = 1;
        public String price;
    }

    public final String base;
    public final Im im;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<Long, Map<Long, Long>> follows = new HashMap<>(), blacks = new HashMap<>(), visits = new HashMap<>();
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    public final Map<Long, Moment> moments = new LinkedHashMap<>();
    public final Map<Long, Connect> connects = new HashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    public final Map<String, String> emailCodes = new HashMap<>();
    public final Map<String, Media.File> uploads = new HashMap<>();
    public final Map<Long, JsonObject> gifts = new LinkedHashMap<>(), emojis = new LinkedHashMap<>();
    public final Map<Long, JsonObject> albums = new LinkedHashMap<>(), themes = new LinkedHashMap<>(), programs = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> albumCollect = new HashMap<>(), themeCollect = new HashMap<>(), programLike = new HashMap<>();
    public final Map<Long, Map<Long, Integer>> playSecond = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<Long, Long> plays = new HashMap<>();
    public JsonObject seed;
    long nextId = 300000;

    Store(String base) {
        this.base = base;
        this.im = new Im(this);
        load();
    }

    long nextId() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- seed

    static File seedFile() {
        String prop = System.getProperty("stub.data");
        if (prop != null)
            return new File(prop);
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (File dir : starts)
            for (; dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/data/seed.json");
                if (f.isFile())
                    return f;
            }
        return new File("stubs/server/data/seed.json");
    }

    private void load() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot read seed data " + seedFile(), e);
        }
        resolve(seed);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.uid = j.get("uid").getAsLong();
            u.suid = opt(j, "suid", u.uid);
            u.name = j.get("name").getAsString();
            u.head = url(str(j, "head"));
            u.gender = (int) opt(j, "gender", 1);
            u.birthday = (int) opt(j, "birthday", 0);
            u.type = (int) opt(j, "type", 0);
            u.email = str(j, "email").toLowerCase();
            u.pwd = j.has("password") ? md5(j.get("password").getAsString()) : null;
            u.note = str(j, "note");
            u.country = str(j, "country");
            u.gold = opt(j, "gold", 0);
            u.coin = opt(j, "coin", 0);
            u.level = (int) opt(j, "level", 1);
            u.isSuper = j.has("super") && j.get("super").getAsBoolean();
            u.created = now();
            if (j.has("covers"))
                for (JsonElement c : j.getAsJsonArray("covers"))
                    u.covers.add(url(c.getAsString()));
            users.put(u.uid, u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            rel(follows, a.get(0).getAsLong()).put(a.get(1).getAsLong(), now());
        }
        for (JsonElement e : seed.getAsJsonArray("giftPanels"))
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("itemList")) {
                JsonObject gift = g.getAsJsonObject();
                gift.addProperty("icon", url(str(gift, "icon")));
                gifts.put(gift.get("id").getAsLong(), gift);
            }
        for (JsonElement e : seed.getAsJsonArray("bag")) {
            JsonObject j = e.getAsJsonObject();
            users.get(j.get("uid").getAsLong()).bag.put(j.get("giftId").getAsLong(), j.get("count").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("emojiPanels"))
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("itemList")) {
                JsonObject em = g.getAsJsonObject();
                em.addProperty("icon", url(str(em, "icon")));
                em.addProperty("effect", url(str(em, "effect")));
                emojis.put(em.get("id").getAsLong(), em);
            }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject j = e.getAsJsonObject();
            Room r = new Room();
            r.id = j.get("roomId").getAsLong();
            r.owner = j.get("ownerUid").getAsLong();
            r.name = str(j, "name");
            r.cover = url(str(j, "cover"));
            r.notice = str(j, "notice");
            r.tagId = opt(j, "tagId", 1);
            r.live = j.has("live") && j.get("live").getAsBoolean();
            r.secret = str(j, "secret");
            r.chairMode = (int) opt(j, "chairMode", 0);
            r.score = opt(j, "score", 0);
            r.fansName = str(j, "fansName");
            if (r.live) {
                r.liveStart = now();
                int i = 0;
                for (JsonElement s : j.getAsJsonArray("seats")) {
                    long uid = s.getAsLong();
                    if (uid > 0) {
                        r.seats[i].uid = uid;
                        r.seats[i].state = 2;
                        r.online.put(uid, now());
                    }
                    i++;
                }
            }
            rooms.put(r.id, r);
        }
        for (JsonElement e : seed.getAsJsonArray("albums")) {
            JsonObject j = e.getAsJsonObject();
            j.addProperty("cover", url(str(j, "cover")));
            albums.put(j.get("albumId").getAsLong(), j);
        }
        for (JsonElement e : seed.getAsJsonArray("themes")) {
            JsonObject j = e.getAsJsonObject();
            j.addProperty("cover", url(str(j, "cover")));
            themes.put(j.get("themeId").getAsLong(), j);
        }
        for (JsonElement e : seed.getAsJsonArray("programs")) {
            JsonObject j = e.getAsJsonObject();
            j.addProperty("cover", url(str(j, "cover")));
            j.addProperty("publishTime", now() - opt(j, "ageHours", 1) * 3600_000L);
            programs.put(j.get("programId").getAsLong(), j);
        }
        for (JsonElement e : seed.getAsJsonArray("moments")) {
            JsonObject j = e.getAsJsonObject();
            Moment m = new Moment();
            m.id = j.get("id").getAsLong();
            m.uid = j.get("uid").getAsLong();
            m.content = str(j, "content");
            m.tms = now() - opt(j, "ageMinutes", 5) * 60_000L;
            for (JsonElement i : j.getAsJsonArray("images"))
                m.images.add(url(i.getAsString()));
            moments.put(m.id, m);
        }
    }

    /** Every seed string that names an image ("img/...") becomes its URL here. */
    private void resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement x = a.get(i);
                if (x.isJsonPrimitive() && x.getAsString().startsWith("img/"))
                    a.set(i, new com.google.gson.JsonPrimitive(url(x.getAsString())));
                else
                    resolve(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                JsonElement x = kv.getValue();
                if (x.isJsonPrimitive() && x.getAsString().startsWith("img/"))
                    kv.setValue(new com.google.gson.JsonPrimitive(url(x.getAsString())));
                else
                    resolve(x);
            }
        }
    }

    static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }

    static long opt(JsonObject j, String k, long def) {
        return j.has(k) ? j.get(k).getAsLong() : def;
    }

    /** A seed path ("img/a.png") becomes a URL served here; full URLs stay. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http"))
            return path == null ? "" : path;
        return base + "files/" + path;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<Long, Long> rel(Map<Long, Map<Long, Long>> m, long uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- users and tokens

    User userByToken(String token) {
        Long uid = token == null || token.isEmpty() ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User user(long uid) {
        User u = users.get(uid);
        if (u == null)
            throw Req.err(1010, "User does not exist");
        return u;
    }

    /** The login result: new tokens for this session (no signing key is handed out). */
    JsonObject login(User u, Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        u.tokens.add(token);
        if (u.imToken == null) {
            u.imToken = "im" + UUID.randomUUID().toString().replace("-", "");
            im.tokens.put(u.imToken, u.uid);
            im.welcome(u);
        }
        return o("token", token, "refreshToken", token, "imToken", u.imToken, "signKey", "",
                "isNeedInit", u.needInit, "userInfo", userJson(u, u.uid));
    }

    void logout(User u) {
        for (String t : u.tokens)
            tokens.remove(t);
        u.tokens.clear();
    }

    int followStatus(long viewer, long uid) {
        if (viewer == uid || !rel(follows, viewer).containsKey(uid))
            return 0;
        return rel(follows, uid).containsKey(viewer) ? 2 : 1;
    }

    boolean blocked(long by, long uid) {
        return rel(blacks, by).containsKey(uid);
    }

    Room liveRoomOf(long uid) {
        for (Room r : rooms.values())
            if (r.live && r.online.containsKey(uid))
                return r;
        return null;
    }

    Room roomOwnedBy(long uid) {
        for (Room r : rooms.values())
            if (r.owner == uid)
                return r;
        return null;
    }

    int fansCount(long uid) {
        int n = 0;
        for (Map<Long, Long> m : follows.values())
            if (m.containsKey(uid))
                n++;
        return n;
    }

    /** A user as UserModel reads it, seen by viewer. */
    JsonObject userJson(User u, long viewer) {
        Room in = liveRoomOf(u.uid);
        JsonObject j = o("uid", u.uid, "suid", u.suid, "type", u.type, "name", u.name, "head", u.head, "gender", u.gender,
                "birthday", u.birthday, "note", u.note, "levelUser", u.level, "idLevel", 0,
                "followStatus", followStatus(viewer, u.uid), "online", !u.tokens.isEmpty() || in != null,
                "isSuper", u.isSuper, "isOperational", u.type == 1, "fansCount", fansCount(u.uid),
                "wealthCount", u.level * 100, "roomId", in == null ? 0 : in.id, "userStyle", new JsonObject(),
                "levelAnchor", 1, "qid", String.valueOf(u.uid));
        if (!u.country.isEmpty())
            j.add("country", o("countryCode", u.country, "countryName", u.country, "countryIcon", ""));
        return j;
    }

    JsonObject userJson(long uid, long viewer) {
        User u = users.get(uid);
        return u == null ? o("uid", uid) : userJson(u, viewer);
    }

    JsonObject relationJson(long uid) {
        return o("followCount", rel(follows, uid).size(), "fansCount", fansCount(uid), "fansIncr", 0,
                "visitCount", rel(visits, uid).size(), "visitIncr", 0, "friendCount", friends(uid), "friendIncr", 0);
    }

    int friends(long uid) {
        int n = 0;
        for (Long t : rel(follows, uid).keySet())
            if (rel(follows, t).containsKey(uid))
                n++;
        return n;
    }

    // ---------------------------------------------------------------- rooms

    Room room(long id) {
        Room r = rooms.get(id);
        if (r == null)
            throw Req.err(16001, "Room does not exist");
        return r;
    }

    JsonObject tagJson(long tagId) {
        for (JsonElement e : seed.getAsJsonArray("roomTags")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("tagId").getAsLong() == tagId)
                return t;
        }
        return o("tagId", tagId, "tagName", "", "categoryId", 0);
    }

    int onlineCount(Room r) {
        return r.online.size();
    }

    /** A room as RoomModel reads it. */
    JsonObject roomJson(Room r) {
        User owner = users.get(r.owner);
        return o("roomId", r.id, "roomNo", r.id, "roomMode", 11, "roomOwnerUid", r.owner,
                "roomOwnerName", owner == null ? "" : owner.name, "roomOwnerHead", owner == null ? "" : owner.head,
                "roomName", r.name, "roomNotice", r.notice, "roomCover", r.cover, "roomTag", tagJson(r.tagId),
                "roomLevel", 1 + (int) (r.score / 1000), "roomOpenStatus", r.secret.isEmpty() ? 0 : 1,
                "roomChairMode", r.chairMode, "isRoomBuild", true, "isLive", r.live,
                "isRoomBan", r.banUntil > now(), "roomScore", r.heat + onlineCount(r) * 10,
                "roomChatId", r.chatId(), "roomStyle", o("roomSkinTheme", 0));
    }

    JsonArray seatList(Room r, long viewer) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < r.seats.length; i++) {
            Seat s = r.seats[i];
            JsonObject j = s.state == 2 ? userJson(s.uid, viewer) : new JsonObject();
            j.addProperty("order", i);
            j.addProperty("state", s.state);
            j.addProperty("mute", s.mute);
            a.add(j);
        }
        return a;
    }

    JsonArray applyList(Room r) {
        JsonArray a = new JsonArray();
        for (Apply ap : r.applies) {
            JsonObject j = userJson(ap.uid, 0);
            j.addProperty("applyId", ap.id);
            j.addProperty("order", ap.order);
            a.add(j);
        }
        return a;
    }

    /** A room user as RoomUserModel reads it. */
    JsonObject roomUserJson(Room r, long uid, long viewer) {
        JsonObject j = userJson(uid, viewer);
        int seat = r.seatOf(uid);
        j.addProperty("roomRole", r.role(uid));
        j.addProperty("order", seat);
        j.addProperty("state", seat >= 0 ? 2 : 0);
        j.addProperty("mute", seat >= 0 && r.seats[seat].mute);
        Long ban = r.chatBan.get(uid);
        j.addProperty("chatBan", ban != null && ban > now());
        j.addProperty("isBlack", blocked(viewer, uid));
        j.addProperty("roomEnterTime", r.online.getOrDefault(uid, 0L));
        return j;
    }


    /** A room message as RoomMsg.parseMsg reads it. */
    JsonObject msg(Room r, int type, long from, String content) {
        JsonObject j = o("type", type, "msgId", nextId(), "tms", now(), "roomId", r.id, "fromUid", from, "content", content);
        if (from > 0)
            j.add("fromUser", roomUserJson(r, from, 0));
        return j;
    }

    /** Pushes messages to the room's chat room (and keeps chat ones as history). */
    void push(Room r, JsonObject... msgs) {
        JsonArray a = new JsonArray();
        for (JsonObject m : msgs) {
            a.add(m);
            int t = m.get("type").getAsInt();
            if (t == 1 || t == 2 || t == 3 || t == 8 || t == 9 || t == 12) {
                r.history.add(m);
                if (r.history.size() > 50)
                    r.history.remove(0);
            }
        }
        im.pushRoom(r.chatId(), a);
    }

    void pushSeats(Room r) {
        JsonObject m = msg(r, 1007, 0, "");
        m.addProperty("roomChairType", r.chairType);
        m.add("roomChairList", seatList(r, 0));
        push(r, m);
    }

    void pushApplies(Room r, boolean renew) {
        JsonObject m = msg(r, 1020, 0, "");
        m.addProperty("renew", renew);
        m.add("roomChairApplyList", applyList(r));
        push(r, m);
    }

    void pushOnline(Room r) {
        JsonObject m = msg(r, 1006, 0, "");
        m.addProperty("roomOnlineCount", onlineCount(r));
        push(r, m);
    }

    void pushInfo(Room r) {
        JsonObject m = msg(r, 1009, 0, "");
        m.add("roomInfo", roomJson(r));
        push(r, m);
    }

    void record(Room r, long from, long target, int action, String name) {
        r.records.add(0, o("action", action, "actionName", name, "fromUid", from, "fromHead", users.get(from).head,
                "fromName", users.get(from).name, "targetUid", target, "targetHead", target > 0 ? users.get(target).head : "",
                "targetName", target > 0 ? users.get(target).name : "", "recordTime", now()));
    }

    /** Takes the user off any seat and out of the apply list; true if a seat changed. */
    boolean leaveSeat(Room r, long uid) {
        r.applies.removeIf(a -> a.uid == uid);
        int i = r.seatOf(uid);
        if (i < 0)
            return false;
        r.seats[i].uid = 0;
        r.seats[i].state = 0;
        r.seats[i].mute = false;
        return true;
    }

    /** Closes a live room: everyone leaves, the owner sees the summary (1023). */
    void closeRoom(Room r, String reason) {
        if (!r.live)
            return;
        RoomApi.endConnect(this, r);
        JsonObject over = msg(r, 1023, 0, reason);
        long secs = (now() - r.liveStart) / 1000;
        over.addProperty("roomShowId", r.id);
        over.addProperty("duration", String.valueOf(secs));
        over.addProperty("countAudience", String.valueOf(r.online.size()));
        over.addProperty("maxOnline", String.valueOf(r.online.size()));
        over.addProperty("sumGiftGold", String.valueOf(r.giftIn.values().stream().mapToLong(Long::longValue).sum()));
        push(r, over);
        r.live = false;
        for (Seat s : r.seats) {
            s.uid = 0;
            s.state = 0;
            s.mute = false;
        }
        r.applies.clear();
        r.online.clear();
        r.history.clear();
    }
}
