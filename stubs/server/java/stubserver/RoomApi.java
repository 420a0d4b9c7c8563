/*
 * Stand-in server part: the room API paths (room/*, fans-club/*, rank/*). Each action changes the
 * room's state and pushes the chat-room messages the app's RoomMsg handlers read (RoomModeChat):
 * 3 chat, 5 enter, 1 gift, 1005 score, 1006 online, 1007 seats, 1009 info, 1012 emoji, 1015 recall,
 * 1020 seat applications, 1023 live over, 1030/1032 connect (PK), 1035 fans club, 2001 toast,
 * 2002 titled prompt, 2003 removed, 2004 role, 2006 seat invitation, 10 chat cleared.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Apply;
import stubserver.Store.Connect;
import stubserver.Store.Room;
import stubserver.Store.Seat;
import stubserver.Store.User;

import static stubserver.Req.err;
import static stubserver.Req.o;

public class RoomApi {
    static final long PERMANENT = 5L * 365 * 86_400_000L;

    static void register(Map<String, StubServer.H> m) {
        // ------------------------------------------------------------ action
        m.put("room/action/open", r -> {
            User me = r.me();
            String name = r.str("roomName").trim();
            if (name.isEmpty() || r.str("roomCover").isEmpty())
                throw err(1, "A room needs a name and a cover");
            Room room = r.s.roomOwnedBy(me.uid);
            if (room == null) {
                room = new Room();
                room.id = r.s.nextId();
                room.owner = me.uid;
                r.s.rooms.put(room.id, room);
            }
            if (room.banUntil > Store.now())
                throw err(16004, "This room is banned");
            room.name = name;
            room.cover = r.str("roomCover");
            room.notice = r.str("roomNotice");
            if (r.lng("roomTagId") > 0)
                room.tagId = r.lng("roomTagId");
            open(r.s, room);
            return o("roomId", room.id);
        });
        m.put("room/action/enter", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            if (room.banUntil > Store.now())
                throw err(16004, "This room is banned");
            boolean owner = room.owner == me.uid;
            if (!room.live) {
                if (!owner)
                    throw err(16002, "The live has ended");
                open(r.s, room);
            }
            Long out = room.keepOut.get(me.uid);
            if (out != null && out > Store.now() && !owner)
                throw err(16003, "You cannot enter this room for now");
            if (!owner && !room.secret.isEmpty() && !room.secret.equals(r.str("roomSecret")) && !room.online.containsKey(me.uid))
                throw err(16000, "This room is locked");
            boolean isNew = !room.online.containsKey(me.uid);
            for (Room other : r.s.rooms.values())
                if (other != room && other.online.containsKey(me.uid))
                    leave(r.s, other, me.uid);
            room.online.put(me.uid, room.online.getOrDefault(me.uid, Store.now()));
            room.beat.put(me.uid, Store.now());
            if (owner && room.seatOf(me.uid) < 0 && room.seats[0].state == 0)
                takeSeat(r.s, room, me.uid, 0);
            if (isNew) {
                JsonObject enter = r.s.msg(room, 5, me.uid, "entered the room");
                enter.addProperty("sourceType", r.num("sourceType"));
                r.s.push(room, enter);
                r.s.pushOnline(room);
            }
            return enterJson(r.s, room, me);
        });
        m.put("room/action/exit", r -> {
            User me = r.me();
            leave(r.s, r.s.room(r.roomId()), me.uid);
            return null;
        });
        m.put("room/action/close", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            if (room.owner != me.uid && !me.isSuper)
                throw err(403, "Only the owner can close the room");
            r.s.closeRoom(room, "The live has ended");
            return null;
        });
        m.put("room/action/token-renew", r -> {
            User me = r.me();
            Room room = r.s.liveRoomOf(me.uid);
            JsonObject sdk = room == null ? o("sig", "") : sdk(room, me);
            sdk.addProperty("token", sdk.get("sig").getAsString());
            return sdk;
        });

        // ------------------------------------------------------------ info
        m.put("room/info/live", r -> {
            r.me();
            Room room = r.s.room(r.roomId() > 0 ? r.roomId() : r.lng("id"));
            return o("isLive", room.live && room.banUntil < Store.now(), "roomId", room.id);
        });
        m.put("room/info/mine", r -> {
            User me = r.me();
            Room room = r.s.roomOwnedBy(me.uid);
            JsonObject d = o("roomTagList", r.s.seed.get("roomTags"), "roomChairType", room == null ? 1 : room.chairType, "guildUrl", "");
            if (room != null)
                d.add("roomInfo", r.s.roomJson(room));
            return d;
        });
        m.put("room/info/share", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            r.shareTarget(me);
            return o("extra", o("title", room.name, "content", room.notice, "imageUrl", room.cover, "imageIntro", "Live room " + room.id,
                    "jump", o("type", 5, "roomId", room.id)).toString(), "roomId", room.id);
        });
        m.put("room/info/update", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            admin(r.s, room, me);
            if (r.has("roomName") && !r.str("roomName").trim().isEmpty())
                room.name = r.str("roomName").trim();
            if (r.has("roomCover"))
                room.cover = r.str("roomCover");
            if (r.has("roomNotice"))
                room.notice = r.str("roomNotice");
            if (r.lng("roomTagId", "tagId") > 0)
                room.tagId = r.lng("roomTagId", "tagId");
            if (r.has("roomChairMode") || r.has("roomSeatPermissions"))
                room.chairMode = r.num("roomChairMode", "roomSeatPermissions");
            if (r.has("roomChairType") || r.has("roomSeatType")) {
                room.chairType = Math.max(0, Math.min(1, r.num("roomChairType", "roomSeatType")));
                r.s.pushSeats(room);
            }
            if (r.has("roomSecret"))
                room.secret = r.str("roomSecret");
            if (r.has("roomOpenStatus") && r.num("roomOpenStatus") == 0)
                room.secret = "";
            r.s.pushInfo(room);
            if (r.has("roomNotice")) {
                JsonObject n = r.s.msg(room, 12, 0, room.notice);
                r.s.push(room, n);
            }
            return o("roomInfo", r.s.roomJson(room));
        });
        m.put("room/list/join", r -> {
            User me = r.me();
            long uid = r.tuid() > 0 ? r.tuid() : me.uid;
            List<JsonElement> list = new ArrayList<>();
            for (Room room : r.s.rooms.values())
                if (room.online.containsKey(uid) || room.fans.contains(uid))
                    list.add(r.s.roomJson(room));
            return Req.page(r, list);
        });

        // ------------------------------------------------------------ chairs
        m.put("room/chair/apply-create", r -> {
            User me = r.me();
            Room room = inRoom(r);
            int order = r.num("order");
            if (room.seatOf(me.uid) >= 0 && order == room.seatOf(me.uid))
                return null;
            boolean free = room.chairMode != 2 || room.role(me.uid) > 0;
            if (free) {
                takeSeat(r.s, room, me.uid, order);
                return o("applyId", 0);
            }
            for (Apply a : room.applies)
                if (a.uid == me.uid)
                    return o("applyId", a.id);
            Apply a = new Apply();
            a.id = r.s.nextId();
            a.uid = me.uid;
            a.order = order;
            a.tms = Store.now();
            room.applies.add(a);
            r.s.pushApplies(room, true);
            return o("applyId", a.id);
        });
        m.put("room/chair/apply-agree", r -> {
            User me = r.me();
            Object[] ra = apply(r);
            Room room = (Room) ra[0];
            Apply a = (Apply) ra[1];
            admin(r.s, room, me);
            room.applies.remove(a);
            takeSeat(r.s, room, a.uid, a.order);
            r.s.pushApplies(room, false);
            return null;
        });
        m.put("room/chair/apply-refuse", r -> {
            User me = r.me();
            Object[] ra = apply(r);
            Room room = (Room) ra[0];
            admin(r.s, room, me);
            room.applies.remove((Apply) ra[1]);
            JsonObject t = r.s.msg(room, 2001, 0, "Your seat application was declined");
            t.addProperty("targetUid", ((Apply) ra[1]).uid);
            r.s.push(room, t);
            r.s.pushApplies(room, false);
            return null;
        });
        m.put("room/chair/apply-cancel", r -> {
            User me = r.me();
            Object[] ra = apply(r);
            if (((Apply) ra[1]).uid != me.uid)
                throw err(403, "Not your application");
            ((Room) ra[0]).applies.remove((Apply) ra[1]);
            r.s.pushApplies((Room) ra[0], false);
            return null;
        });
        m.put("room/chair/free", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            long uid = r.tuid() > 0 ? r.tuid() : me.uid;
            if (uid != me.uid && !me.isSuper)
                admin(r.s, room, me);
            if (r.s.leaveSeat(room, uid)) {
                r.s.pushSeats(room);
                r.s.pushApplies(room, false);
            }
            return null;
        });
        m.put("room/chair/lock", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            admin(r.s, room, me);
            int order = r.num("order");
            if (order <= 0 || order >= room.seats.length)
                throw err(1, "This seat cannot be locked");
            Seat s = room.seats[order];
            if (r.bool("lock")) {
                if (s.state == 2)
                    r.s.leaveSeat(room, s.uid);
                s.state = 1;
            } else if (s.state == 1) {
                s.state = 0;
            }
            r.s.pushSeats(room);
            return null;
        });
        m.put("room/chair/invite-create", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            admin(r.s, room, me);
            long uid = r.tuid();
            if (!room.online.containsKey(uid))
                throw err(16010, "The user is not in the room");
            if (room.seatOf(uid) >= 0)
                throw err(16011, "The user is already on a seat");
            int order = freeSeat(room, -1);
            if (order < 0)
                throw err(16012, "No free seat");
            room.invites.put(uid, (long) order);
            JsonObject inv = r.s.msg(room, 2006, me.uid, me.name + " invites you to take a seat");
            inv.addProperty("order", order);
            inv.addProperty("targetUid", uid);
            r.s.push(room, inv);
            return null;
        });
        m.put("room/chair/invite-agree", r -> {
            User me = r.me();
            Room room = inRoom(r);
            Long invited = room.invites.remove(me.uid);
            if (invited == null)
                throw err(16013, "The invitation has expired");
            takeSeat(r.s, room, me.uid, r.has("order") ? r.num("order") : invited.intValue());
            return null;
        });

        // ------------------------------------------------------------ chat
        m.put("room/chat/speak", r -> {
            User me = r.me();
            Room room = inRoom(r);
            String content = r.str("content").trim();
            if (content.isEmpty())
                throw err(1, "Empty message");
            Long ban = room.chatBan.get(me.uid);
            if ((ban != null && ban > Store.now()) || me.noChatUntil > Store.now())
                throw err(16020, "You are muted in this room");
            JsonObject msg = r.s.msg(room, 3, me.uid, content);
            long at = r.lng("atUid");
            if (at > 0 && r.s.users.containsKey(at))
                msg.add("atUser", r.s.roomUserJson(room, at, 0));
            if (r.lng("quoteMsgId") > 0) {
                msg.addProperty("quoteMsgId", r.lng("quoteMsgId"));
                msg.addProperty("quoteContent", r.str("quoteContent"));
                msg.addProperty("quoteUserName", r.str("quoteUserName"));
            }
            r.s.push(room, msg);
            return o("msgId", msg.get("msgId").getAsLong());
        });
        m.put("room/chat/recall", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            long id = r.lng("recallId");
            JsonObject found = null;
            for (JsonObject h : room.history)
                if (h.get("msgId").getAsLong() == id)
                    found = h;
            if (found == null)
                throw err(16021, "The message can no longer be recalled");
            if (found.get("fromUid").getAsLong() != me.uid && room.role(me.uid) == 0 && !me.isSuper)
                throw err(403, "No permission");
            room.history.remove(found);
            JsonObject rc = r.s.msg(room, 1015, 0, "");
            rc.addProperty("recallId", id);
            r.s.push(room, rc);
            return null;
        });
        m.put("room/chat/clear", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            admin(r.s, room, me);
            room.history.clear();
            r.s.push(room, r.s.msg(room, 10, me.uid, "The chat was cleared"));
            return null;
        });
        m.put("room/chat/welcome", r -> {
            User me = r.me();
            Room room = inRoom(r);
            long at = r.lng("atUid");
            User u = r.s.user(at);
            JsonObject msg = r.s.msg(room, 3, me.uid, "Welcome, @" + u.name + "!");
            msg.add("atUser", r.s.roomUserJson(room, at, 0));
            r.s.push(room, msg);
            return null;
        });

        // ------------------------------------------------------------ gifts and bag
        m.put("room/gift/panel", r -> {
            User me = r.me();
            JsonArray panels = new JsonArray();
            for (JsonElement e : r.s.seed.getAsJsonArray("giftPanels"))
                panels.add(e);
            return o("gold", me.gold, "list", panels, "enterList", new JsonArray(), "effectUrlList", new JsonArray());
        });
        m.put("room/bag/panel", r -> {
            User me = r.me();
            JsonArray items = new JsonArray();
            for (Map.Entry<Long, Integer> e : me.bag.entrySet()) {
                JsonObject g = r.s.gifts.get(e.getKey());
                if (g == null || e.getValue() <= 0)
                    continue;
                g = g.deepCopy();
                g.addProperty("count", e.getValue());
                g.addProperty("type", 1);
                items.add(g);
            }
            return o("gold", me.gold, "list", Req.el(List.of(o("id", 1, "name", "Bag", "itemList", items))));
        });
        m.put("room/gift/give", r -> give(r, false));
        m.put("room/bag/give", r -> give(r, true));

        // ------------------------------------------------------------ emoji
        m.put("room/emoji/list", r -> {
            r.me();
            JsonArray a = new JsonArray();
            for (JsonElement e : r.s.seed.getAsJsonArray("emojiPanels"))
                a.add(e);
            return o("list", a, "more", "");
        });
        m.put("room/emoji/send", r -> {
            User me = r.me();
            Room room = inRoom(r);
            JsonObject em = r.s.emojis.get(r.lng("id", "emojiId"));
            if (em == null)
                throw err(1, "Unknown expression");
            JsonObject msg = r.s.msg(room, 1012, me.uid, "");
            msg.add("emoji", em);
            r.s.push(room, msg);
            return null;
        });

        // ------------------------------------------------------------ users
        m.put("room/user/online-list", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            List<Long> uids = new ArrayList<>(room.online.keySet());
            uids.sort(Comparator.comparingInt((Long u) -> room.role(u) == 1 ? 0 : room.role(u) == 2 ? 1 : room.seatOf(u) >= 0 ? 2 : 3));
            List<JsonElement> list = new ArrayList<>();
            for (long uid : uids)
                list.add(r.s.roomUserJson(room, uid, me.uid));
            return Req.page(r, list);
        });
        m.put("room/user/card", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            r.s.user(r.tuid());
            return r.s.roomUserJson(room, r.tuid(), me.uid);
        });
        m.put("room/user/role-set", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            if (room.owner != me.uid)
                throw err(403, "Only the owner can set admins");
            long uid = r.tuid();
            r.s.user(uid);
            if (r.num("roomRole") == 2)
                room.admins.add(uid);
            else
                room.admins.remove(uid);
            r.s.record(room, me.uid, uid, 1, r.num("roomRole") == 2 ? "Set as admin" : "Admin removed");
            JsonObject msg = r.s.msg(room, 2004, 0, r.num("roomRole") == 2 ? "You are now a room admin" : "You are no longer a room admin");
            msg.addProperty("roomRole", room.role(uid));
            msg.addProperty("isRoomSuperAdmin", r.s.users.get(uid).isSuper);
            msg.addProperty("targetUid", uid);
            r.s.push(room, msg);
            return null;
        });
        m.put("room/user/chat-ban", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            admin(r.s, room, me);
            long uid = r.tuid();
            r.s.user(uid);
            if (room.role(uid) == 1)
                throw err(403, "The owner cannot be muted");
            if (r.bool("roomChatBan") && r.lng("expireTime") > Store.now()) {
                room.chatBan.put(uid, r.lng("expireTime"));
                r.s.record(room, me.uid, uid, 2, "Muted");
                JsonObject t = r.s.msg(room, 2001, 0, "You were muted in this room");
                t.addProperty("targetUid", uid);
                r.s.push(room, t);
            } else {
                room.chatBan.remove(uid);
                r.s.record(room, me.uid, uid, 2, "Unmuted");
            }
            return null;
        });
        m.put("room/user/keep-out", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            admin(r.s, room, me);
            long uid = r.tuid();
            r.s.user(uid);
            if (room.role(uid) == 1)
                throw err(403, "The owner cannot be removed");
            long expire = r.lng("expireTime");
            if (expire > Store.now()) {
                kick(r.s, room, uid, expire - Store.now(), "You were removed from the room");
                r.s.record(room, me.uid, uid, 3, "Removed from the room");
            } else {
                room.keepOut.remove(uid);
                r.s.record(room, me.uid, uid, 3, "Allowed back in");
            }
            return null;
        });
        m.put("room/user/chat-ban-list", r -> banList(r, true));
        m.put("room/user/keep-out-list", r -> banList(r, false));
        m.put("room/user/heartbeat", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            if (!room.live || !room.online.containsKey(me.uid))
                throw err(16030, "You are not in this room");
            room.beat.put(me.uid, Store.now());
            for (Map.Entry<Long, Long> e : new ArrayList<>(room.beat.entrySet()))
                if (e.getValue() < Store.now() - 300_000L && e.getKey() != room.owner)
                    leave(r.s, room, e.getKey());
            return o("heartbeat", 30);
        });
        m.put("room/user/pinch", r -> {
            User me = r.me();
            Room room = inRoom(r);
            long uid = r.tuid();
            User t = r.s.user(uid);
            if (uid == me.uid)
                throw err(1, "You cannot pinch yourself");
            if (uid == room.owner && !room.fans.contains(me.uid))
                throw err(16076, "Join the fans club to pinch the host");
            JsonObject msg = r.s.msg(room, 3, me.uid, "pinched " + t.name);
            msg.addProperty("isPinch", true);
            msg.add("atUser", r.s.roomUserJson(room, uid, 0));
            JsonObject done = r.s.msg(room, 2013, 0, "");
            done.addProperty("targetUid", me.uid);
            r.s.push(room, msg, done);
            return null;
        });
        m.put("room/user/action-record", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            admin(r.s, room, me);
            int tab = r.num("tab");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject rec : room.records)
                if (tab == 0 || rec.get("action").getAsInt() == tab)
                    list.add(rec);
            return Req.page(r, list);
        });
        m.put("room/user/sdk-update", r -> {
            User me = r.me();
            Room room = r.s.liveRoomOf(me.uid);
            if (room == null)
                throw err(16030, "You are not in a room");
            room.denoise = r.bool("isDenoise");
            return o("isDenoise", room.denoise);
        });

        // ------------------------------------------------------------ connect (PK)
        m.put("room/connect/info", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            Connect c = r.s.connects.get(room.pkId);
            List<JsonElement> rec = new ArrayList<>(), friends = new ArrayList<>();
            for (Room other : AccountApi.liveRooms(r.s)) {
                if (other == room || other.connectRefuse)
                    continue;
                JsonObject u = pkUser(r.s, other, me.uid, null);
                rec.add(u);
                if (Store.rel(r.s.follows, me.uid).containsKey(other.owner))
                    friends.add(u);
            }
            JsonObject d = o("connectRefuseSwitch", room.connectRefuse, "isInConnect", c != null && c.stage == 2,
                    "matching", room.matching, "recommendList", rec, "friendList", friends);
            if (c != null && c.stage < 4)
                d.add("roomConnect", connectJson(r.s, c));
            return d;
        });
        m.put("room/connect/refuse-set", r -> {
            Room room = own(r);
            room.connectRefuse = r.bool("connectRefuseSwitch");
            return null;
        });
        m.put("room/connect/search", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            String k = r.str("keyword").trim().toLowerCase();
            List<JsonElement> list = new ArrayList<>();
            for (Room other : AccountApi.liveRooms(r.s)) {
                User o = r.s.users.get(other.owner);
                if (other != room && !k.isEmpty() && (o.name.toLowerCase().contains(k) || k.equals(String.valueOf(o.suid)) || k.equals(String.valueOf(other.id))))
                    list.add(pkUser(r.s, other, me.uid, null));
            }
            return Req.list(list);
        });
        m.put("room/connect/match-random", r -> {
            Room room = own(r);
            busy(r.s, room);
            int type = Math.max(1, r.num("connectType"));
            for (Room other : AccountApi.liveRooms(r.s))
                if (other != room && other.matching && other.matchType == type) {
                    other.matching = false;
                    Connect c = newConnect(r.s, room, type);
                    c.rooms.add(other.id);
                    other.pkId = c.id;
                    run(c);
                    pushConnect(r.s, c);
                    return o("matching", false, "connectId", c.id);
                }
            room.matching = true;
            room.matchType = type;
            return o("matching", true);
        });
        m.put("room/connect/match-cancel", r -> {
            own(r).matching = false;
            return null;
        });
        m.put("room/connect/invite-start", r -> {
            Room room = own(r);
            busy(r.s, room);
            List<Long> uids = r.longs("inviteeUidList");
            if (uids.isEmpty())
                throw err(1, "Choose a host to invite");
            Connect c = newConnect(r.s, room, Math.max(1, r.num("connectType")));
            c.inviteEnd = Store.now() + 30_000L;
            User me = r.s.users.get(room.owner);
            for (long uid : uids) {
                Room other = r.s.roomOwnedBy(uid);
                if (other == null || !other.live || other.connectRefuse || (other.pkId != 0 && r.s.connects.get(other.pkId).stage < 3))
                    continue;
                c.inviteStatus.put(uid, 0);
                JsonObject inv = r.s.msg(other, 1032, room.owner, me.name + (c.type == 2 ? " invites you to a PK" : " invites you to connect"));
                inv.addProperty("connectId", c.id);
                inv.addProperty("inviteeEnd", c.inviteEnd);
                inv.addProperty("targetUid", uid);
                r.s.push(other, inv);
            }
            if (c.inviteStatus.isEmpty()) {
                r.s.connects.remove(c.id);
                room.pkId = 0;
                throw err(16040, "The host cannot be invited now");
            }
            pushConnect(r.s, c);
            return o("connectId", c.id);
        });
        m.put("room/connect/invite-cancel", r -> endByStarter(r, "No permission"));
        m.put("room/connect/invite-agree", r -> {
            User me = r.me();
            Connect c = connect(r);
            Room mine = r.s.roomOwnedBy(me.uid);
            if (!c.inviteStatus.containsKey(me.uid) || mine == null || c.stage != 1)
                throw err(16041, "The invitation has expired");
            if (Store.now() > c.inviteEnd) {
                end(r.s, c);
                throw err(16041, "The invitation has expired");
            }
            c.inviteStatus.put(me.uid, 1);
            c.rooms.add(mine.id);
            mine.pkId = c.id;
            run(c);
            pushConnect(r.s, c);
            return null;
        });
        m.put("room/connect/invite-reject", r -> {
            User me = r.me();
            Connect c = connect(r);
            c.inviteStatus.put(me.uid, 2);
            if (c.stage == 1 && !c.inviteStatus.containsValue(0))
                end(r.s, c);
            else
                pushConnect(r.s, c);
            return null;
        });
        m.put("room/connect/convert-pk", r -> {
            Connect c = connect(r);
            if (c.stage != 2)
                throw err(16042, "Not connected");
            c.type = 2;
            c.pkEnd = Store.now() + 300_000L;
            c.score.clear();
            pushConnect(r.s, c);
            return null;
        });
        m.put("room/connect/mute", r -> {
            Connect c = connect(r);
            for (long uid : r.longs("targetUidList"))
                if (!c.muted.remove(uid))
                    c.muted.add(uid);
            pushConnect(r.s, c);
            return null;
        });
        m.put("room/connect/stop", r -> endByStarter(r, "Only the host who started it can stop it"));
        m.put("room/connect/exit", r -> {
            User me = r.me();
            Connect c = connect(r);
            Room mine = r.s.roomOwnedBy(me.uid);
            if (mine != null) {
                c.rooms.remove(mine.id);
                mine.pkId = 0;
            }
            if (c.rooms.size() < 2)
                end(r.s, c);
            else
                pushConnect(r.s, c);
            return null;
        });
        m.put("room/connect/sdk", r -> {
            User me = r.me();
            Connect c = connect(r);
            JsonArray list = new JsonArray();
            for (long id : c.rooms) {
                Room other = r.s.rooms.get(id);
                if (other == null || other.owner == me.uid)
                    continue;
                list.add(o("joinerRoomId", other.id, "joinerUid", other.owner, "followStatus", r.s.followStatus(me.uid, other.owner),
                        "sdk", sdk(other, me)));
            }
            return o("sdkList", list);
        });

        // ------------------------------------------------------------ fans club
        m.put("fans-club/info", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            User owner = r.s.user(room.owner);
            boolean join = room.fans.contains(me.uid);
            List<JsonElement> members = new ArrayList<>();
            for (long uid : room.fans)
                members.add(r.s.roomUserJson(room, uid, me.uid));
            long contributed = sum(room, me.uid, room.owner, 0);
            int level = 1 + (int) (contributed / 100);
            boolean signed = room.fansSign.getOrDefault(me.uid, -1L) == LocalDate.now().toEpochDay();
            JsonArray tasks = new JsonArray();
            tasks.add(o("taskType", 1, "taskName", "Sign in", "taskDesc", "Sign in every day", "status", signed ? 1 : 0));
            tasks.add(o("taskType", 2, "taskName", "Send a gift", "taskDesc", "Send the host a gift", "status", sum(room, me.uid, room.owner, today()) > 0 ? 1 : 0));
            tasks.add(o("taskType", 5, "taskName", "Chat", "taskDesc", "Say hello in the room", "status", 0));
            return o("isJoin", join, "isJoinFirst", !join, "joinGold", 10, "followStatus", r.s.followStatus(me.uid, room.owner),
                    "anchorName", owner.name, "fansClubName", room.fansName.isEmpty() ? owner.name + "'s fans" : room.fansName,
                    "memberNum", room.fans.size(), "memberList", members, "taskList", tasks, "fansLevel", join ? level : 0,
                    "levelProgressVal", (contributed % 100) / 100.0, "levelProgress", (contributed % 100) + "/100", "levelIcon", "");
        });
        m.put("fans-club/open", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            if (room.owner == me.uid)
                throw err(1, "You own this fans club");
            if (room.fans.contains(me.uid))
                return null;
            if (me.gold < 10)
                throw err(1007, "Not enough gold");
            me.gold -= 10;
            room.fans.add(me.uid);
            JsonObject msg = r.s.msg(room, 1035, 0, "");
            msg.addProperty("fansClubCount", room.fans.size());
            msg.add("fansClubHeadList", fansHeads(r.s, room));
            r.s.push(room, msg);
            return o("gold", me.gold);
        });
        m.put("fans-club/sign", r -> {
            User me = r.me();
            Room room = r.s.room(r.roomId());
            if (!room.fans.contains(me.uid))
                throw err(16050, "Join the fans club first");
            if (room.fansSign.getOrDefault(me.uid, -1L) == LocalDate.now().toEpochDay())
                throw err(16051, "Already signed in today");
            room.fansSign.put(me.uid, LocalDate.now().toEpochDay());
            return null;
        });
        m.put("fans-club/nameUpdate", r -> {
            Room room = own(r);
            String name = r.str("name").trim();
            if (name.isEmpty() || name.length() > 12)
                throw err(1, "The name must be 1 to 12 characters");
            room.fansName = name;
            return null;
        });

        // ------------------------------------------------------------ rank
        m.put("rank/gift/receive", r -> rank(r, false));
        m.put("rank/gift/receive/helper", r -> rank(r, true));
    }

    // ---------------------------------------------------------------- room helpers

    static void open(Store s, Room room) {
        room.live = true;
        room.liveStart = Store.now();
        room.online.put(room.owner, Store.now());
        room.beat.put(room.owner, Store.now());
        for (Seat seat : room.seats) {
            if (seat.state == 2) {
                seat.state = 0;
                seat.uid = 0;
            }
        }
        room.seats[0].uid = room.owner;
        room.seats[0].state = 2;
    }

    static JsonObject sdk(Room room, User me) {
        return o("appId", "stub-voice", "qid", String.valueOf(me.uid), "sig", "voice-" + room.id + "-" + me.uid,
                "roomId", String.valueOf(room.id), "hostQid", String.valueOf(room.owner), "isDenoise", room.denoise);
    }

    static JsonObject enterJson(Store s, Room room, User me) {
        JsonObject info = s.roomJson(room);
        JsonArray history = new JsonArray();
        for (JsonObject h : room.history)
            history.add(h);
        if (!room.notice.isEmpty()) {
            JsonObject n = s.msg(room, 12, 0, room.notice);
            history.add(n);
        }
        int role = room.role(me.uid);
        JsonObject d = o("roomInfo", info, "sdk", sdk(room, me), "liveStartTime", room.liveStart,
                "roomShareUrl", s.base + "web/h5/share/index.html?roomId=" + room.id, "roomShareTitle", room.name,
                "roomShareContent", room.notice, "roomOnlineCount", s.onlineCount(room), "chatHistoryList", history,
                "roomFollowStatus", s.followStatus(me.uid, room.owner), "followStatus", s.followStatus(me.uid, room.owner),
                "roomRole", role, "isRoomSuperAdmin", me.isSuper, "fansClubCount", room.fans.size(),
                "fansClubHeadList", fansHeads(s, room), "roomChairType", room.chairType, "rank", o("score", room.score),
                "roomChairList", s.seatList(room, me.uid), "roomChairApplyList", role > 0 ? s.applyList(room) : new JsonArray(),
                "toast", "", "roomEffectBan", false, "sendGiftSelf", false, "propList", new JsonArray());
        Connect c = s.connects.get(room.pkId);
        if (c != null && c.stage < 4)
            d.add("roomConnect", connectJson(s, c));
        return d;
    }

    static JsonArray fansHeads(Store s, Room room) {
        JsonArray a = new JsonArray();
        for (long uid : room.fans)
            if (a.size() < 3 && s.users.containsKey(uid))
                a.add(s.users.get(uid).head);
        return a;
    }

    /** A user leaves a room: off the seat, out of the online list, the room is told. */
    static void leave(Store s, Room room, long uid) {
        boolean seat = s.leaveSeat(room, uid);
        room.invites.remove(uid);
        room.beat.remove(uid);
        if (room.online.remove(uid) != null) {
            if (seat)
                s.pushSeats(room);
            s.pushOnline(room);
        }
    }

    /** Removes a user from a room for a while (2003 tells him). */
    static void kick(Store s, Room room, long uid, long forMs, String why) {
        if (forMs > 0)
            room.keepOut.put(uid, Store.now() + forMs);
        JsonObject out = s.msg(room, 2003, 0, why);
        out.addProperty("targetUid", uid);
        s.push(room, out);
        leave(s, room, uid);
    }

    static Room inRoom(Req r) {
        Room room = r.s.room(r.roomId());
        if (!room.live || !room.online.containsKey(r.me().uid))
            throw err(16030, "You are not in this room");
        return room;
    }

    static void admin(Store s, Room room, User me) {
        if (room.role(me.uid) == 0 && !me.isSuper)
            throw err(403, "Only the owner or an admin can do this");
    }

    static Room own(Req r) {
        Room room = r.s.room(r.roomId());
        if (room.owner != r.me().uid)
            throw err(403, "Only the host can do this");
        return room;
    }

    static int freeSeat(Room room, int wanted) {
        if (wanted > 0 && wanted < room.seats.length && room.seats[wanted].state == 0)
            return wanted;
        int n = room.chairType == 0 ? 1 : room.seats.length;
        for (int i = 1; i < n; i++)
            if (room.seats[i].state == 0)
                return i;
        return -1;
    }

    static void takeSeat(Store s, Room room, long uid, int wanted) {
        int order = room.owner == uid && room.seats[0].state == 0 ? 0 : freeSeat(room, wanted);
        if (order < 0)
            throw err(16012, "No free seat");
        s.leaveSeat(room, uid);
        room.seats[order].uid = uid;
        room.seats[order].state = 2;
        room.seats[order].mute = false;
        s.pushSeats(room);
    }

    static Object[] apply(Req r) {
        long id = r.lng("applyId");
        for (Room room : r.s.rooms.values())
            for (Apply a : room.applies)
                if (a.id == id)
                    return new Object[]{room, a};
        throw err(16014, "The application no longer exists");
    }

    static JsonObject banList(Req r, boolean chat) {
        User me = r.me();
        Room room = r.s.room(r.roomId());
        admin(r.s, room, me);
        List<JsonElement> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : (chat ? room.chatBan : room.keepOut).entrySet()) {
            if (e.getValue() < Store.now() || !r.s.users.containsKey(e.getKey()))
                continue;
            JsonObject j = r.s.userJson(e.getKey(), me.uid);
            int status = e.getValue() - Store.now() > PERMANENT ? 3 : 1;
            j.addProperty(chat ? "roomChatBanExpireTime" : "roomKeepOutExpireTime", e.getValue());
            j.addProperty(chat ? "roomChatBanExpireStatus" : "roomKeepOutExpireStatus", status);
            list.add(j);
        }
        return Req.page(r, list);
    }

    // ---------------------------------------------------------------- gifts

    static JsonObject give(Req r, boolean bag) throws Exception {
        User me = r.me();
        Room room = inRoom(r);
        long giftId = r.lng("giftId", "id");
        JsonObject gift = r.s.gifts.get(giftId);
        if (gift == null)
            throw err(1, "Unknown gift");
        int count = Math.max(1, r.num("count"));
        List<Long> targets = r.longs("targetUidList");
        if (targets.isEmpty())
            throw err(1, "Choose who receives the gift");
        for (long t : targets) {
            if (t == me.uid)
                throw err(1, "You cannot send a gift to yourself");
            if (!room.online.containsKey(t))
                throw err(16010, "The user is not in the room");
        }
        long each = gift.get("price").getAsLong() * count;
        if (bag) {
            int have = me.bag.getOrDefault(giftId, 0);
            if (have < count * targets.size())
                throw err(16060, "Not enough of this item in your bag");
            me.bag.put(giftId, have - count * targets.size());
        } else {
            if (me.gold < each * targets.size())
                throw err(1007, "Not enough gold");
            me.gold -= each * targets.size();
        }
        me.combo = r.bool("isCombo") && me.comboGift == giftId ? me.combo + 1 : 1;
        me.comboGift = giftId;
        List<JsonObject> msgs = new ArrayList<>();
        for (long t : targets) {
            room.giftLog.add(new long[]{Store.now(), me.uid, t, each});
            room.score += each;
            Connect c = r.s.connects.get(room.pkId);
            if (c != null && c.stage == 2 && c.type == 2 && Store.now() < c.pkEnd)
                c.score.merge(room.owner, each, Long::sum);
            JsonObject msg = r.s.msg(room, 1, me.uid, "sent " + gift.get("name").getAsString() + " x" + count);
            msg.add("gift", gift);
            msg.addProperty("combo", count);
            msg.addProperty("comboId", me.uid * 1000 + me.combo);
            msg.add("targetUser", r.s.roomUserJson(room, t, 0));
            msgs.add(msg);
        }
        JsonObject score = r.s.msg(room, 1005, 0, "");
        score.add("rank", o("score", room.score));
        msgs.add(score);
        r.s.push(room, msgs.toArray(new JsonObject[0]));
        Connect c = r.s.connects.get(room.pkId);
        if (c != null && c.type == 2)
            pushConnect(r.s, c);
        return o("gold", me.gold, "isHit", !bag, "combo", me.combo);
    }

    static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Gold value given by from (0 any) to to (0 any) since a time. */
    static long sum(Room room, long from, long to, long since) {
        long n = 0;
        for (long[] g : room.giftLog)
            if (g[0] >= since && (from == 0 || g[1] == from) && (to == 0 || g[2] == to))
                n += g[3];
        return n;
    }

    /** type 0: today, otherwise this week. receive: who got most; helper: who gave most. */
    static JsonObject rank(Req r, boolean helper) {
        User me = r.me();
        Room room = r.s.room(r.roomId());
        long since = r.num("type") == 0 ? today()
                : LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<Long, Long> sums = new HashMap<>();
        long total = 0;
        for (long[] g : room.giftLog)
            if (g[0] >= since) {
                sums.merge(helper ? g[1] : g[2], g[3], Long::sum);
                total += g[3];
            }
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(sums.entrySet());
        entries.sort(Comparator.comparingLong(e -> -e.getValue()));
        JsonArray list = new JsonArray();
        JsonObject bottom = null;
        int rank = 0;
        for (Map.Entry<Long, Long> e : entries) {
            JsonObject j = rankUser(r.s, e.getKey(), ++rank, e.getValue(), me.uid);
            list.add(j);
            if (e.getKey() == me.uid)
                bottom = j;
        }
        if (bottom == null)
            bottom = rankUser(r.s, me.uid, 0, 0, me.uid);
        LocalDate end = r.num("type") == 0 ? LocalDate.now().plusDays(1) : LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1);
        return o("total", total, "list", list, "bottom", bottom,
                "stageEnd", end.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    static JsonObject rankUser(Store s, long uid, int rank, long score, long viewer) {
        JsonObject j = s.userJson(uid, viewer);
        Room live = s.roomOwnedBy(uid);
        j.addProperty("rank", rank);
        j.addProperty("scoreName", "Gold");
        j.addProperty("scoreStr", String.valueOf(score));
        j.addProperty("isRoomLive", live != null && live.live);
        j.addProperty("roomId", live == null ? 0 : live.id);
        return j;
    }

    // ---------------------------------------------------------------- connect (PK)

    static Connect connect(Req r) {
        Connect c = r.s.connects.get(r.lng("connectId"));
        if (c == null || c.stage >= 4)
            throw err(16043, "The connection has ended");
        return c;
    }

    static void busy(Store s, Room room) {
        Connect c = s.connects.get(room.pkId);
        if (c != null && c.stage < 4)
            throw err(16044, "Already connecting");
    }

    static Connect newConnect(Store s, Room room, int type) {
        Connect c = new Connect();
        c.id = s.nextId();
        c.type = type;
        c.stage = 1;
        c.starterUid = room.owner;
        c.starterRoomId = room.id;
        c.rooms.add(room.id);
        room.pkId = c.id;
        room.matching = false;
        s.connects.put(c.id, c);
        return c;
    }

    static void run(Connect c) {
        c.stage = 2;
        c.start = Store.now();
        c.end = c.start + 1_800_000L;
        if (c.type == 2)
            c.pkEnd = c.start + 300_000L;
    }

    /** Ends the connection for the host who started it; anyone else gets the refusal. */
    static JsonObject endByStarter(Req r, String refusal) {
        Connect c = connect(r);
        if (c.starterUid != r.me().uid)
            throw err(403, refusal);
        end(r.s, c);
        return null;
    }

    static void end(Store s, Connect c) {
        c.stage = 4;
        pushConnect(s, c);
        for (long id : c.rooms) {
            Room room = s.rooms.get(id);
            if (room != null && room.pkId == c.id)
                room.pkId = 0;
        }
        for (long uid : c.inviteStatus.keySet()) {
            Room room = s.roomOwnedBy(uid);
            if (room != null && room.pkId == c.id)
                room.pkId = 0;
        }
    }

    static void endConnect(Store s, Room room) {
        Connect c = s.connects.get(room.pkId);
        if (c == null || c.stage >= 4)
            return;
        c.rooms.remove(room.id);
        if (c.rooms.size() < 2 || c.starterRoomId == room.id)
            end(s, c);
        else
            pushConnect(s, c);
    }

    /** The connect as RoomChatPkModel reads it; a PK past its end shows its result (stage 3). */
    static JsonObject connectJson(Store s, Connect c) {
        if (c.stage == 2 && c.type == 2 && Store.now() > c.pkEnd)
            c.stage = 3;
        long best = 0;
        int leaders = 0;
        for (long id : c.rooms) {
            Room room = s.rooms.get(id);
            long sc = room == null ? 0 : c.score.getOrDefault(room.owner, 0L);
            if (sc > best) {
                best = sc;
                leaders = 1;
            } else if (sc == best)
                leaders++;
        }
        JsonArray joiners = new JsonArray();
        for (long id : c.rooms) {
            Room room = s.rooms.get(id);
            if (room != null)
                joiners.add(pkUser(s, room, 0, c));
        }
        for (JsonElement e : joiners) {
            JsonObject j = e.getAsJsonObject();
            long sc = j.get("score").getAsLong();
            j.addProperty("isWin", c.stage == 3 && sc == best && leaders == 1);
            j.addProperty("isDraw", c.stage == 3 && leaders > 1 && sc == best);
        }
        JsonArray invitees = new JsonArray();
        for (Map.Entry<Long, Integer> e : c.inviteStatus.entrySet()) {
            Room room = s.roomOwnedBy(e.getKey());
            if (room == null)
                continue;
            JsonObject j = pkUser(s, room, 0, c);
            j.addProperty("inviteeStatus", e.getValue());
            invitees.add(j);
        }
        return o("connectId", c.id, "connectStage", c.stage, "connectType", c.type, "starterUid", c.starterUid,
                "starterRoomId", c.starterRoomId, "connectStart", c.start, "connectEnd", c.end, "pkEnd", c.pkEnd,
                "inviteeEnd", c.inviteEnd, "rule", c.type == 2 ? "The host with the most gift value when time is up wins." : "",
                "inviteeList", invitees, "joinerList", joiners);
    }

    static JsonObject pkUser(Store s, Room room, long viewer, Connect c) {
        JsonObject j = s.userJson(room.owner, viewer);
        j.addProperty("roomId", room.id);
        j.addProperty("onlineCount", s.onlineCount(room));
        if (c != null) {
            j.addProperty("isStarter", c.starterRoomId == room.id);
            j.addProperty("score", c.score.getOrDefault(room.owner, 0L));
            j.add("muteList", Req.el(new ArrayList<>(c.muted)));
            j.add("helperList", new JsonArray());
        }
        return j;
    }

    /** Tells every room in (or invited to) the connect its new state (1030). */
    static void pushConnect(Store s, Connect c) {
        JsonObject state = connectJson(s, c);
        List<Long> ids = new ArrayList<>(c.rooms);
        for (long uid : c.inviteStatus.keySet()) {
            Room room = s.roomOwnedBy(uid);
            if (room != null && !ids.contains(room.id))
                ids.add(room.id);
        }
        for (long id : ids) {
            Room room = s.rooms.get(id);
            if (room == null || !room.live)
                continue;
            JsonObject msg = s.msg(room, 1030, 0, "");
            msg.add("roomConnect", state);
            s.push(room, msg);
        }
    }
}
