/*
 * Stand-in server part: account-side API paths — oauth, user, home, relation, search, square
 * (moments), file upload, system, trade, message, super-user actions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.Store.Moment;
import stubserver.Store.Room;
import stubserver.Store.User;

import static stubserver.Req.err;
import static stubserver.Req.o;

public class AccountApi {
    static final Random RND = new SecureRandom();

    static void register(Map<String, StubServer.H> m) {
        // ------------------------------------------------------------ oauth
        m.put("oauth/email/code-get", r -> {
            String email = r.str("email", "account").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw err(1, "Invalid email address");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            r.s.emailCodes.put(email, code);
            System.out.println("StubServer: email code for " + email + " is " + code);
            return null;
        });
        m.put("oauth/email/login", r -> {
            String email = r.str("account", "email").trim().toLowerCase();
            String code = r.s.emailCodes.get(email);
            if (code == null || !code.equals(r.str("password", "code").trim()))
                throw err(1005, "Wrong or expired verification code");
            r.s.emailCodes.remove(email);
            User u = null;
            for (User x : r.s.users.values())
                if (email.equals(x.email))
                    u = x;
            if (u == null) {
                u = newUser(r.s);
                u.email = email;
            }
            return checkBan(u) ? null : r.s.login(u, r);
        });
        m.put("oauth/account/login", r -> {
            String account = r.str("account").trim();
            User u = null;
            for (User x : r.s.users.values())
                if (account.equals(String.valueOf(x.suid)) || account.equals(String.valueOf(x.uid)) || account.equalsIgnoreCase(x.email))
                    u = x;
            if (u == null || u.type == 1)
                throw err(1011, "Account does not exist");
            if (u.pwd == null)
                throw err(1012, "No password is set for this account");
            if (!samePassword(u.pwd, r.str("password")))
                throw err(1013, "Wrong account or password");
            return checkBan(u) ? null : r.s.login(u, r);
        });
        m.put("oauth/device/login", r -> {
            String device = r.did == null || r.did.isEmpty() ? r.str("password") : r.did;
            if (device.isEmpty())
                throw err(1014, "Device not recognised");
            User u = null;
            for (User x : r.s.users.values())
                if (device.equals(x.device))
                    u = x;
            if (u == null) {
                u = newUser(r.s);
                u.device = device;
            }
            return checkBan(u) ? null : r.s.login(u, r);
        });
        StubServer.H unavailable = r -> {
            throw err(1015, "This login is not available here");
        };
        m.put("oauth/google/login", unavailable);
        m.put("oauth/google/callback", unavailable);
        m.put("oauth/facebook/login", unavailable);
        m.put("oauth/account/info", r -> {
            User u = r.me();
            return o("isBound", u.pwd != null, "account", String.valueOf(u.suid), "email", u.email == null ? "" : u.email);
        });
        m.put("oauth/account/update", r -> {
            User u = r.me();
            String pwd = r.str("password");
            if (pwd.length() != 32)
                throw err(1, "Invalid password");
            if (u.pwd != null && !samePassword(u.pwd, r.str("passwordOld")))
                throw err(1013, "The old password is wrong");
            u.pwd = strip(pwd);
            return null;
        });
        m.put("oauth/account/logout", r -> {
            User u = r.meOrNull();
            if (u != null)
                r.s.tokens.remove(r.token);
            if (u != null)
                u.tokens.remove(r.token);
            return null;
        });
        m.put("oauth/account/delete", r -> {
            User u = r.me();
            if (u.pwd != null && !samePassword(u.pwd, r.str("password")))
                throw err(1013, "Wrong password");
            Room own = r.s.roomOwnedBy(u.uid);
            if (own != null) {
                r.s.closeRoom(own, "The room is closed");
                r.s.rooms.remove(own.id);
            }
            for (Room room : r.s.rooms.values())
                room.online.remove(u.uid);
            r.s.logout(u);
            r.s.users.remove(u.uid);
            r.s.follows.remove(u.uid);
            for (Map<Long, Long> f : r.s.follows.values())
                f.remove(u.uid);
            r.s.moments.values().removeIf(x -> x.uid == u.uid);
            return null;
        });

        // ------------------------------------------------------------ user
        m.put("user/info/profile", r -> profile(r, r.tuid() > 0 ? r.tuid() : r.me().uid));
        m.put("user/info/detail", r -> r.s.userJson(r.s.user(r.tuid() > 0 ? r.tuid() : r.me().uid), r.me().uid));
        m.put("user/info/basic", r -> r.s.userJson(r.s.user(r.tuid() > 0 ? r.tuid() : r.me().uid), r.me().uid));
        m.put("user/info/update", r -> {
            User u = r.me();
            if (r.has("name")) {
                String name = r.str("name").trim();
                if (name.isEmpty() || name.length() > 20)
                    throw err(1, "Nickname must be 1 to 20 characters");
                u.name = name;
            }
            if (r.has("head"))
                u.head = r.str("head");
            if (r.has("gender"))
                u.gender = r.num("gender");
            if (r.has("birthday")) {
                String d = r.str("birthday").replaceAll("\\D", "");
                u.birthday = d.length() == 8 ? Integer.parseInt(d) : (int) r.lng("birthday");
            }
            if (r.has("countryCode"))
                u.country = r.str("countryCode");
            if (r.has("note"))
                u.note = r.str("note");
            if (r.has("coverList")) {
                u.covers.clear();
                for (JsonElement e : r.arr("coverList"))
                    u.covers.add(e.getAsString());
            }
            if (!u.name.isEmpty() && !u.head.isEmpty() && u.gender > 0 && u.birthday > 0)
                u.needInit = false;
            return profile(r, u.uid);
        });
        m.put("user/setting/privacy", r -> o("livePush", r.me().livePush));
        m.put("user/setting/live-push-update", r -> {
            r.me().livePush = r.bool("livePush");
            return o("livePush", r.me().livePush);
        });

        // ------------------------------------------------------------ home
        m.put("home/live", r -> {
            User me = r.meOrNull() == null ? new User() : r.me();
            int cat = r.num("categoryId");
            List<JsonElement> list = new ArrayList<>();
            for (Room room : liveRooms(r.s))
                if (cat <= 1 || r.s.tagJson(room.tagId).get("categoryId").getAsInt() == cat)
                    if (!r.s.blocked(room.owner, me.uid))
                        list.add(r.s.roomJson(room));
            JsonObject d = Req.page(r, list);
            d.addProperty("categoryId", Math.max(cat, 1));
            d.add("categoryList", r.s.seed.get("categories"));
            d.add("bannerList", banners(r.s, "home"));
            return d;
        });
        m.put("home/me", r -> {
            User u = r.me();
            return o("gold", u.gold, "coin", u.coin, "userInfo", r.s.userJson(u, u.uid), "relationAmount", r.s.relationJson(u.uid),
                    "thingsRedDot", !u.bag.isEmpty(), "levelRedDot", false, "medalRedDot", false, "guildUrl", "", "rechargeAgentUrl", "");
        });
        m.put("home/meExtraInfo", r -> {
            User u = r.me();
            return o("gold", u.gold, "coin", u.coin, "unreadMomentNum", unreadMoments(r.s, u), "meRedDot", false);
        });

        // ------------------------------------------------------------ relation
        m.put("relation/follow/join", r -> {
            User me = r.me();
            long t = r.tuid();
            r.s.user(t);
            if (t == me.uid)
                throw err(1, "You cannot follow yourself");
            if (r.s.blocked(t, me.uid) || r.s.blocked(me.uid, t))
                throw err(1020, "Cannot follow this user");
            Store.rel(r.s.follows, me.uid).putIfAbsent(t, Store.now());
            return o("followStatus", r.s.followStatus(me.uid, t));
        });
        m.put("relation/follow/remove", r -> {
            User me = r.me();
            Store.rel(r.s.follows, me.uid).remove(r.tuid());
            return o("followStatus", 0);
        });
        m.put("relation/follow/target-list", r -> relList(r, Store.rel(r.s.follows, who(r)), true));
        m.put("relation/follow/from-list", r -> {
            long uid = who(r);
            Map<Long, Long> fans = new java.util.LinkedHashMap<>();
            for (Map.Entry<Long, Map<Long, Long>> e : r.s.follows.entrySet())
                if (e.getValue().containsKey(uid))
                    fans.put(e.getKey(), e.getValue().get(uid));
            return relList(r, fans, true);
        });
        m.put("relation/visit/from-list", r -> relList(r, Store.rel(r.s.visits, who(r)), true));
        m.put("relation/black/target-list", r -> relList(r, Store.rel(r.s.blacks, r.me().uid), true));
        m.put("relation/black/join", r -> {
            User me = r.me();
            long t = r.tuid();
            r.s.user(t);
            if (t == me.uid)
                throw err(1, "You cannot block yourself");
            Store.rel(r.s.blacks, me.uid).put(t, Store.now());
            Store.rel(r.s.follows, me.uid).remove(t);
            Store.rel(r.s.follows, t).remove(me.uid);
            return null;
        });
        m.put("relation/black/remove", r -> {
            Store.rel(r.s.blacks, r.me().uid).remove(r.tuid());
            return null;
        });

        // ------------------------------------------------------------ search
        m.put("search/user", r -> {
            User me = r.me();
            String k = r.str("search", "keyword").trim().toLowerCase();
            List<JsonElement> list = new ArrayList<>(), hot = new ArrayList<>();
            for (User u : r.s.users.values()) {
                if (u.type == 1 || u.uid == me.uid)
                    continue;
                if (!k.isEmpty() && (u.name.toLowerCase().contains(k) || k.equals(String.valueOf(u.suid)) || k.equals(String.valueOf(u.uid))))
                    list.add(r.s.userJson(u, me.uid));
                if (hot.size() < 6)
                    hot.add(r.s.userJson(u, me.uid));
            }
            JsonObject d = Req.list(list);
            d.add("hotList", Req.el(hot));
            return d;
        });
        m.put("search/room", r -> {
            r.me();
            String k = r.str("search", "keyword").trim().toLowerCase();
            List<JsonElement> list = new ArrayList<>(), hot = new ArrayList<>();
            for (Room room : r.s.rooms.values()) {
                if (!k.isEmpty() && (room.name.toLowerCase().contains(k) || k.equals(String.valueOf(room.id))))
                    list.add(r.s.roomJson(room));
            }
            for (Room room : liveRooms(r.s))
                if (hot.size() < 6)
                    hot.add(r.s.roomJson(room));
            JsonObject d = Req.list(list);
            d.add("hotList", Req.el(hot));
            return d;
        });
        m.put("search/program", r -> {
            User me = r.me();
            String k = r.str("search", "keyword").trim().toLowerCase();
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : r.s.programs.values())
                if (!k.isEmpty() && (p.get("name").getAsString().toLowerCase().contains(k)
                        || RadioApi.album(r.s, p).get("name").getAsString().toLowerCase().contains(k)))
                    list.add(RadioApi.program(r.s, p, me.uid));
            return Req.page(r, list);
        });

        // ------------------------------------------------------------ square (moments)
        m.put("square/moment/send", r -> {
            User me = r.me();
            if (me.noChatUntil > Store.now())
                throw err(1030, "You are not allowed to post now");
            Moment mo = new Moment();
            mo.id = r.s.nextId();
            mo.uid = me.uid;
            mo.tms = Store.now();
            mo.content = r.str("content");
            for (JsonElement e : r.arr("imageList"))
                mo.images.add(e.getAsString());
            if (mo.content.trim().isEmpty() && mo.images.isEmpty())
                throw err(1, "Write something or add an image");
            mo.atUids = r.arr("atUidList");
            mo.atSub = r.arr("atSubscriptList");
            r.s.moments.put(mo.id, mo);
            for (Map.Entry<Long, Map<Long, Long>> f : r.s.follows.entrySet()) // followers' moment badge (ImMsgL type 10001)
                if (f.getValue().containsKey(me.uid) && r.s.users.containsKey(f.getKey()))
                    r.s.im.notice(f.getKey(), "", o("type", 10001, "unreadMomentNum", unreadMoments(r.s, r.s.users.get(f.getKey()))).toString());
            return o("id", mo.id);
        });
        m.put("square/moment/like", r -> {
            User me = r.me();
            Moment mo = moment(r);
            if (r.num("status") == 1)
                mo.likes.add(me.uid);
            else
                mo.likes.remove(me.uid);
            return o("isLike", mo.likes.contains(me.uid), "likeNum", mo.likes.size());
        });
        m.put("square/moment/share", r -> {
            User me = r.me();
            Moment mo = moment(r);
            long to = r.shareTarget(me);
            mo.sharedTo.add(to);
            r.s.im.sendText(me.uid, to, "[Moment] " + mo.content, o("title", r.s.users.get(mo.uid).name, "content", mo.content,
                    "imageUrl", mo.images.isEmpty() ? "" : mo.images.get(0), "jump", o("type", 1, "url", "h5/instant/index.html?id=" + mo.id)).toString());
            return null;
        });
        m.put("square/moment/del", r -> {
            Moment mo = moment(r);
            if (mo.uid != r.me().uid)
                throw err(403, "You can only delete your own moments");
            mo.deleted = true;
            return null;
        });
        m.put("square/moment/recommend", r -> {
            User me = r.me();
            boolean follow = (r.has("page") ? r.num("page") : r.num("type", "tab")) == 0 && (r.has("page") || r.has("type") || r.has("tab"));
            List<JsonElement> list = new ArrayList<>();
            for (Moment mo : sortedMoments(r.s))
                if (!follow || mo.uid == me.uid || Store.rel(r.s.follows, me.uid).containsKey(mo.uid))
                    if (!r.s.blocked(me.uid, mo.uid))
                        list.add(momentJson(r.s, mo, me.uid));
            if (follow)
                me.momentSeen = Store.now();
            return Req.page(r, list);
        });
        m.put("square/moment/userMomentList", r -> {
            User me = r.me();
            long uid = r.tuid() > 0 ? r.tuid() : me.uid;
            List<JsonElement> list = new ArrayList<>();
            for (Moment mo : sortedMoments(r.s))
                if (mo.uid == uid)
                    list.add(momentJson(r.s, mo, me.uid));
            return Req.page(r, list);
        });

        // ------------------------------------------------------------ file
        m.put("file/upload", r -> {
            r.me();
            if (r.file == null || r.file.length == 0)
                throw err(1, "No file");
            String type = Media.imageType(r.file);
            String ext = type.startsWith("image/") ? type.substring(6) : r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.') + 1) : "bin";
            String name = r.s.nextId() + "." + ext.replaceAll("[^A-Za-z0-9]", "");
            r.s.uploads.put(name, new Media.File(type, r.file));
            return o("url", r.s.base + "files/up/" + name, "type", r.num("type"));
        });

        // ------------------------------------------------------------ system
        m.put("system/now", r -> o("now", Store.now()));
        m.put("system/banner/start", r -> {
            JsonArray a = banners(r.s, "start");
            return a.size() == 0 ? null : o("banner", a.get(0));
        });
        m.put("system/version/check", r -> {
            // 0 up to date; below the seed's latest version: its prompt level (1 on a manual check,
            // 2 also on the automatic one); below its minimum version: 3, forced
            JsonObject v = r.s.seed.getAsJsonObject("version");
            int status = older(r.cv, v.get("minimum").getAsString()) ? 3
                    : older(r.cv, v.get("latest").getAsString()) ? v.get("prompt").getAsInt() : 0;
            return o("updateStatus", status, "version", o("versionTitle", v.get("versionTitle").getAsString(),
                    "description", v.get("description").getAsString(), "updateUrl", r.s.base + "web/h5/download/index.html"));
        });
        m.put("system/report/device", r -> {
            JsonObject rep = r.p.deepCopy();
            User u = r.meOrNull();
            rep.addProperty("uid", u == null ? 0 : u.uid);
            rep.addProperty("did", r.did);
            rep.addProperty("kind", "device");
            r.s.reports.add(rep);
            return null;
        });
        m.put("system/report/log", r -> {
            JsonObject rep = r.p.deepCopy();
            rep.addProperty("kind", "log");
            r.s.reports.add(rep);
            return null;
        });
        m.put("system/audit/image", r -> {
            r.me();
            String url = r.str("url");
            if (!url.startsWith(r.s.base + "files/up/") || !r.s.uploads.containsKey(url.substring((r.s.base + "files/up/").length())))
                throw err(1040, "The image did not pass review");
            return o("pass", true);
        });
        m.put("system/translate", r -> {
            r.me();
            // no translation service exists here: the text comes back as it is
            return o("content", r.str("content"));
        });

        // ------------------------------------------------------------ trade
        m.put("trade/item/list", r -> {
            User u = r.me();
            JsonArray types = new JsonArray();
            for (JsonElement e : r.s.seed.getAsJsonArray("payTypes"))
                types.add(e);
            return o("gold", u.gold, "bannerList", banners(r.s, "gold"), "list", r.s.seed.get("products"), "typeList", types);
        });
        m.put("trade/item/recharge-coin", r -> {
            User u = r.me();
            return o("gold", u.gold, "coin", u.coin, "bannerList", new JsonArray(), "list", r.s.seed.get("coinItems"));
        });
        m.put("trade/order/create", r -> {
            User u = r.me();
            JsonObject item = item(r.s, "products", r.lng("itemId"));
            Store.Order order = new Store.Order();
            order.no = "NO" + r.s.nextId();
            order.uid = u.uid;
            order.itemId = r.lng("itemId");
            order.price = item.get("price").getAsString();
            r.s.orders.put(order.no, order);
            return o("orderNo", order.no, "itemCode", item.get("code").getAsString(), "payType", r.num("payType"),
                    "tip", "No payment service is available here; order " + order.no + " stays unpaid.");
        });
        m.put("trade/order/check", r -> {
            User u = r.me();
            Store.Order order = r.s.orders.get(r.str("orderNo"));
            if (order == null || order.uid != u.uid)
                throw err(1050, "Order not found");
            return o("orderStatus", order.status, "payMoney", Double.parseDouble(order.price), "payCurrency", "USD");
        });
        m.put("trade/order/create-coin", r -> {
            User u = r.me();
            JsonObject item = item(r.s, "coinItems", r.lng("itemId"));
            long price = item.get("price").getAsLong();
            if (u.gold < price)
                throw err(1007, "Not enough gold");
            u.gold -= price;
            u.coin += item.get("coin").getAsLong();
            return o("gold", u.gold, "coin", u.coin);
        });

        // ------------------------------------------------------------ message
        StubServer.H chatCheck = r -> {
            User me = r.me();
            long to = r.tuid() > 0 ? r.tuid() : r.lng("id");
            r.s.user(to);
            if (me.noChatUntil > Store.now())
                throw err(1030, "You are not allowed to chat now");
            if (r.s.blocked(to, me.uid))
                throw err(1020, "The user does not accept your messages");
            if (r.path.endsWith("chat") && (r.has("content") || r.has("text") || r.has("msg")) && r.str("content", "text", "msg").trim().isEmpty())
                throw err(1, "Empty message");
            return null;
        };
        m.put("message/user/chat", chatCheck);
        m.put("message/user/chat-pic", chatCheck);
        m.put("message/user/chat-voice", chatCheck);

        // ------------------------------------------------------------ super user
        m.put("super/user/device", r -> {
            superUser(r);
            long t = r.tuid();
            r.s.user(t);
            for (int i = r.s.reports.size() - 1; i >= 0; i--) {
                JsonObject rep = r.s.reports.get(i);
                if ("device".equals(rep.get("kind").getAsString()) && rep.get("uid").getAsLong() == t)
                    return rep;
            }
            return o("uid", t, "did", String.valueOf(r.s.user(t).device));
        });
        m.put("super/action/moment-del", r -> {
            superUser(r);
            moment(r).deleted = true;
            return null;
        });
        m.put("super/action/no-chat", r -> {
            superUser(r);
            r.s.user(r.tuid()).noChatUntil = Store.now() + r.lng("days") * 86_400_000L;
            return null;
        });
        m.put("super/action/user-ban", r -> {
            superUser(r);
            User t = r.s.user(r.tuid());
            t.banUntil = Store.now() + r.lng("days") * 86_400_000L;
            r.s.logout(t);
            return null;
        });
        m.put("super/action/room-ban", r -> {
            superUser(r);
            Room room = r.s.room(r.roomId());
            room.banUntil = Store.now() + r.lng("days") * 86_400_000L;
            r.s.closeRoom(room, "The room is banned");
            return null;
        });
        m.put("super/action/room-close", r -> {
            superUser(r);
            r.s.closeRoom(r.s.room(r.roomId()), "The room was closed by the platform");
            return null;
        });
        m.put("super/action/popup-prompt", r -> {
            superUser(r);
            Room room = r.s.room(r.roomId());
            JsonObject msg = r.s.msg(room, 2002, 0, r.str("content"));
            msg.addProperty("title", r.str("title"));
            msg.addProperty("targetUid", r.tuid());
            r.s.push(room, msg);
            return null;
        });
        m.put("super/action/room-out", r -> {
            superUser(r);
            Room room = r.s.room(r.roomId());
            RoomApi.kick(r.s, room, r.tuid(), r.lng("days") * 86_400_000L, "You were removed from the room");
            return null;
        });
        m.put("super/action/set-live-heat", r -> {
            superUser(r);
            Room room = r.s.room(r.roomId());
            room.heat = (int) r.lng("count");
            r.s.pushInfo(room);
            return null;
        });
        m.put("super/action/room-top", r -> {
            superUser(r);
            r.s.room(r.roomId()).topUntil = Store.now() + r.lng("hours") * 3_600_000L;
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers

    static User newUser(Store s) {
        User u = new User();
        u.uid = s.nextId();
        u.suid = u.uid;
        u.needInit = true;
        u.created = Store.now();
        u.gold = 100;
        s.users.put(u.uid, u);
        return u;
    }

    static boolean checkBan(User u) {
        if (u.banUntil > Store.now())
            throw err(1004, "This account is banned");
        return false;
    }

    /** The app sends MD5 hex with the chars at 1 and 30 swapped for random ones (LoginL.encryptPassword). */
    static String strip(String sent) {
        StringBuilder sb = new StringBuilder(sent.toLowerCase());
        sb.deleteCharAt(30);
        sb.deleteCharAt(1);
        return sb.toString();
    }

    static boolean samePassword(String md5, String sent) {
        if (sent == null || sent.length() != 32)
            return false;
        return (md5.length() == 32 ? strip(md5) : md5).equals(strip(sent));
    }

    static long who(Req r) {
        long uid = r.tuid();
        return uid > 0 ? uid : r.me().uid;
    }

    static JsonObject relList(Req r, Map<Long, Long> rel, boolean newestFirst) {
        long viewer = r.me().uid;
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(rel.entrySet());
        entries.sort(Comparator.comparingLong(e -> newestFirst ? -e.getValue() : e.getValue()));
        List<JsonElement> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : entries) {
            if (!r.s.users.containsKey(e.getKey()))
                continue;
            JsonObject j = r.s.userJson(e.getKey(), viewer);
            j.addProperty("relationAt", e.getValue());
            list.add(j);
        }
        return Req.page(r, list);
    }

    static JsonObject profile(Req r, long uid) {
        User me = r.me();
        User u = r.s.user(uid);
        if (uid != me.uid)
            Store.rel(r.s.visits, uid).put(me.uid, Store.now());
        List<String> images = new ArrayList<>();
        int momentNum = 0;
        for (Moment mo : sortedMoments(r.s))
            if (mo.uid == uid) {
                momentNum++;
                for (String img : mo.images)
                    if (images.size() < 4)
                        images.add(img);
            }
        JsonArray albums = new JsonArray();
        for (JsonObject a : r.s.albums.values())
            if (a.get("anchorUid").getAsLong() == uid)
                albums.add(RadioApi.albumJson(r.s, a, me.uid, false));
        Room in = r.s.liveRoomOf(uid);
        JsonObject d = o("userInfo", r.s.userJson(u, me.uid), "isBlack", r.s.blocked(me.uid, uid), "coverList", u.covers,
                "coverLimit", 9, "proxyIcon", "", "relationAmount", r.s.relationJson(uid), "momentNum", momentNum,
                "momentImageList", images, "albumCount", albums.size(), "albumList", albums, "medalCount", 0,
                "medalList", new JsonArray(), "inRoomId", in == null ? 0 : in.id, "giftHallCount", 0, "giftHallList", new JsonArray());
        if (in != null)
            d.add("roomInfo", r.s.roomJson(in));
        return d;
    }

    static List<Room> liveRooms(Store s) {
        List<Room> list = new ArrayList<>();
        for (Room room : s.rooms.values())
            if (room.live && room.banUntil < Store.now())
                list.add(room);
        long now = Store.now();
        list.sort(Comparator.comparingLong((Room x) -> x.topUntil > now ? 0 : 1)
                .thenComparingLong(x -> -(x.heat + s.onlineCount(x) * 10L + x.score)));
        return list;
    }

    static JsonArray banners(Store s, String place) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            if (!place.equals(b.get("place").getAsString()))
                continue;
            b.addProperty("image", s.url(b.get("image").getAsString()));
            a.add(b);
        }
        return a;
    }

    static int unreadMoments(Store s, User u) {
        int n = 0;
        for (Moment mo : s.moments.values())
            if (!mo.deleted && mo.tms > u.momentSeen && Store.rel(s.follows, u.uid).containsKey(mo.uid))
                n++;
        return n;
    }

    static Moment moment(Req r) {
        Moment mo = r.s.moments.get(r.lng("id", "momentId"));
        if (mo == null || mo.deleted)
            throw err(1060, "The moment no longer exists");
        return mo;
    }

    static List<Moment> sortedMoments(Store s) {
        List<Moment> list = new ArrayList<>();
        for (Moment mo : s.moments.values())
            if (!mo.deleted && s.users.containsKey(mo.uid))
                list.add(mo);
        list.sort(Comparator.comparingLong(mo -> -mo.tms));
        return list;
    }

    static JsonObject momentJson(Store s, Moment mo, long viewer) {
        JsonArray jumps = new JsonArray();
        for (JsonElement e : mo.atUids)
            jumps.add(o("type", 3, "uid", e.getAsLong()));
        return o("id", mo.id, "userData", s.userJson(mo.uid, viewer), "content", mo.content, "imageList", mo.images,
                "replyNum", 0, "isLike", mo.likes.contains(viewer), "likeNum", mo.likes.size(), "status", 1, "tms", mo.tms,
                "atSubscriptList", mo.atSub, "jumpList", jumps);
    }

    static JsonObject item(Store s, String list, long id) {
        for (JsonElement e : s.seed.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsLong() == id)
                return e.getAsJsonObject();
        throw err(1051, "Item not found");
    }

    static void superUser(Req r) {
        if (!r.me().isSuper)
            throw err(403, "No permission");
    }

    /** Whether version name a (e.g. "1.0") is older than b, compared number by number. */
    static boolean older(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q)
                return p < q;
        }
        return false;
    }
}
