/*
 * Stand-in server part: the radio API paths (album/*): home sections, albums, themes, programs
 * (with small generated audio files served under files/audio/), likes, collections, plays, shares.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Store.Room;
import stubserver.Store.User;

import static stubserver.Req.err;
import static stubserver.Req.o;

public class RadioApi {
    static void register(Map<String, StubServer.H> m) {
        m.put("album/radio/index", r -> {
            User me = r.me();
            List<JsonObject> all = sortedPrograms(r.s, true);
            JsonArray rec = new JsonArray(), guess = new JsonArray(), live = new JsonArray();
            for (JsonObject p : all)
                if (rec.size() < 4)
                    rec.add(program(r.s, p, me.uid));
            for (int i = all.size() - 1; i >= 0 && guess.size() < 6; i--)
                guess.add(program(r.s, all.get(i), me.uid));
            for (Room room : AccountApi.liveRooms(r.s))
                if (live.size() < 4)
                    live.add(r.s.roomJson(room));
            return o("bannerList", AccountApi.banners(r.s, "radio"), "catNavList", AccountApi.banners(r.s, "catNav"),
                    "recommendList", rec, "liveList", live, "guessList", guess);
        });
        m.put("album/radio/guess", r -> {
            User me = r.me();
            Set<Long> ex = excluded(r, "excludeProgramIdList");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : sortedPrograms(r.s, false))
                if (!ex.contains(p.get("programId").getAsLong()))
                    list.add(program(r.s, p, me.uid));
            return Req.page(r, list);
        });
        m.put("album/radio/recommend-refresh", r -> {
            User me = r.me();
            Set<Long> ex = excluded(r, "excludeProgramIdList");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : sortedPrograms(r.s, true))
                if (!ex.contains(p.get("programId").getAsLong()) && list.size() < 4)
                    list.add(program(r.s, p, me.uid));
            for (JsonObject p : sortedPrograms(r.s, true))
                if (list.size() < Math.min(4, r.s.programs.size()) && ex.contains(p.get("programId").getAsLong()))
                    list.add(program(r.s, p, me.uid));
            return Req.list(list);
        });
        m.put("album/radio/live", r -> {
            r.me();
            Set<Long> ex = excluded(r, "excludeRoomIdList");
            List<JsonElement> list = new ArrayList<>();
            for (Room room : AccountApi.liveRooms(r.s))
                if (!ex.contains(room.id) && list.size() < 4)
                    list.add(r.s.roomJson(room));
            return Req.list(list);
        });
        m.put("album/info", r -> {
            User me = r.me();
            JsonObject a = r.s.albums.get(r.lng("albumId"));
            if (a == null)
                throw err(17001, "The album does not exist");
            return albumJson(r.s, a, me.uid, true);
        });
        m.put("album/collect", r -> {
            User me = r.me();
            long id = r.lng("albumId");
            if (!r.s.albums.containsKey(id))
                throw err(17001, "The album does not exist");
            return collect(r.s.albumCollect, id, me.uid, r.bool("collect"));
        });
        m.put("album/collect-list", r -> {
            User me = r.me();
            long uid = r.tuid() > 0 ? r.tuid() : me.uid;
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject a : r.s.albums.values())
                if (r.s.albumCollect.getOrDefault(a.get("albumId").getAsLong(), Set.of()).contains(uid))
                    list.add(albumJson(r.s, a, me.uid, false));
            return Req.page(r, list);
        });
        m.put("album/user-all-list", r -> {
            User me = r.me();
            long uid = r.tuid() > 0 ? r.tuid() : me.uid;
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject a : r.s.albums.values())
                if (a.get("anchorUid").getAsLong() == uid)
                    list.add(albumJson(r.s, a, me.uid, false));
            return Req.page(r, list);
        });
        m.put("album/theme/info", r -> {
            User me = r.me();
            JsonObject t = r.s.themes.get(r.lng("themeId"));
            if (t == null)
                throw err(17002, "The theme does not exist");
            JsonObject d = themeJson(r.s, t);
            JsonArray list = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("programIds"))
                if (r.s.programs.containsKey(id.getAsLong()))
                    list.add(program(r.s, r.s.programs.get(id.getAsLong()), me.uid));
            d.add("programList", list);
            d.addProperty("collected", r.s.themeCollect.getOrDefault(t.get("themeId").getAsLong(), Set.of()).contains(me.uid));
            return d;
        });
        m.put("album/theme/collect", r -> {
            User me = r.me();
            long id = r.lng("themeId");
            if (!r.s.themes.containsKey(id))
                throw err(17002, "The theme does not exist");
            return collect(r.s.themeCollect, id, me.uid, r.bool("collect"));
        });
        m.put("album/theme/collect-list", r -> {
            User me = r.me();
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject t : r.s.themes.values())
                if (r.s.themeCollect.getOrDefault(t.get("themeId").getAsLong(), Set.of()).contains(me.uid))
                    list.add(themeJson(r.s, t));
            return Req.page(r, list);
        });
        m.put("album/program/info", r -> {
            User me = r.me();
            JsonObject p = programById(r);
            JsonObject a = album(r.s, p);
            long anchor = a.get("anchorUid").getAsLong();
            Room live = r.s.roomOwnedBy(anchor);
            JsonArray playlist = new JsonArray();
            for (JsonObject x : albumPrograms(r.s, a.get("albumId").getAsLong()))
                playlist.add(program(r.s, x, me.uid));
            return o("program", program(r.s, p, me.uid), "albumId", a.get("albumId").getAsLong(), "albumName", a.get("name").getAsString(),
                    "albumCover", a.get("cover").getAsString(), "anchorUid", anchor, "anchorName", r.s.user(anchor).name,
                    "anchorHead", r.s.user(anchor).head, "roomId", live != null && live.live ? live.id : 0,
                    "liked", liked(r.s, p, me.uid), "followStatus", r.s.followStatus(me.uid, anchor),
                    "playSecond", r.s.playSecond.getOrDefault(me.uid, Map.of()).getOrDefault(p.get("programId").getAsLong(), 0),
                    "playlist", playlist, "commentCount", 0);
        });
        m.put("album/program/like", r -> {
            User me = r.me();
            JsonObject p = programById(r);
            Set<Long> likes = r.s.programLike.computeIfAbsent(p.get("programId").getAsLong(), k -> new HashSet<>());
            if (r.bool("like"))
                likes.add(me.uid);
            else
                likes.remove(me.uid);
            return o("liked", likes.contains(me.uid), "likeCount", likeCount(r.s, p));
        });
        m.put("album/program/play", r -> {
            User me = r.me();
            JsonObject p = programById(r);
            long id = p.get("programId").getAsLong();
            r.s.plays.merge(id, 1L, Long::sum);
            r.s.playSecond.computeIfAbsent(me.uid, k -> new HashMap<>()).put(id, Math.max(0, r.num("playSecond")));
            return o("playCount", playCount(p));
        });
        m.put("album/program/share", r -> {
            User me = r.me();
            JsonObject p = programById(r);
            long to = r.shareTarget(me);
            r.s.im.sendText(me.uid, to, "[Program] " + p.get("name").getAsString(), o("title", p.get("name").getAsString(),
                    "content", Store.str(p, "intro"), "imageUrl", p.get("cover").getAsString(), "imageIntro", album(r.s, p).get("name").getAsString(),
                    "jump", o("type", 21, "id", p.get("programId").getAsLong())).toString());
            return null;
        });
    }

    static Set<Long> excluded(Req r, String key) {
        Set<Long> ex = new HashSet<>(r.longs(key));
        return ex;
    }

    static JsonObject programById(Req r) {
        JsonObject p = r.s.programs.get(r.lng("programId"));
        if (p == null)
            throw err(17003, "The program does not exist");
        return p;
    }

    static JsonObject album(Store s, JsonObject program) {
        JsonObject a = s.albums.get(program.get("albumId").getAsLong());
        if (a == null)
            throw err(17001, "The album does not exist");
        return a;
    }

    static List<JsonObject> albumPrograms(Store s, long albumId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.programs.values())
            if (p.get("albumId").getAsLong() == albumId)
                list.add(p);
        list.sort(Comparator.comparingInt(p -> p.get("sortNo").getAsInt()));
        return list;
    }

    /** Programs by likes and plays (popular first) or by publish time (newest first). */
    static List<JsonObject> sortedPrograms(Store s, boolean popular) {
        List<JsonObject> list = new ArrayList<>(s.programs.values());
        if (popular)
            list.sort(Comparator.comparingLong(p -> -(likeCount(s, p) * 10 + playCount(p))));
        else
            list.sort(Comparator.comparingLong(p -> -p.get("publishTime").getAsLong()));
        return list;
    }

    static long likeCount(Store s, JsonObject p) {
        return Store.opt(p, "likes", 0) + s.programLike.getOrDefault(p.get("programId").getAsLong(), Set.of()).size();
    }

    static long playCount(JsonObject p) {
        Store s = StubServer.store();
        return Store.opt(p, "plays", 0) + (s == null ? 0 : s.plays.getOrDefault(p.get("programId").getAsLong(), 0L));
    }

    static boolean liked(Store s, JsonObject p, long uid) {
        return s.programLike.getOrDefault(p.get("programId").getAsLong(), Set.of()).contains(uid);
    }

    static JsonObject program(Store s, JsonObject p, long viewer) {
        JsonObject a = album(s, p);
        long anchor = a.get("anchorUid").getAsLong();
        User u = s.users.get(anchor);
        long id = p.get("programId").getAsLong();
        return o("programId", id, "albumId", a.get("albumId").getAsLong(), "albumName", a.get("name").getAsString(),
                "anchorUid", anchor, "anchorName", u == null ? "" : u.name, "anchorHead", u == null ? "" : u.head,
                "name", p.get("name").getAsString(), "cover", p.get("cover").getAsString(), "intro", Store.str(p, "intro"),
                "audioUrl", s.base + "files/audio/" + id + ".wav", "sortNo", p.get("sortNo").getAsInt(), "tagIcon", "",
                "playCount", playCount(p), "likeCount", likeCount(s, p), "liked", liked(s, p, viewer),
                "followStatus", s.followStatus(viewer, anchor), "commentCount", 0, "publishTime", p.get("publishTime").getAsLong());
    }

    static JsonObject albumJson(Store s, JsonObject a, long viewer, boolean page) {
        long id = a.get("albumId").getAsLong();
        long anchor = a.get("anchorUid").getAsLong();
        User u = s.users.get(anchor);
        List<JsonObject> progs = albumPrograms(s, id);
        long plays = 0;
        JsonArray list = new JsonArray();
        for (JsonObject p : progs) {
            plays += playCount(p);
            list.add(program(s, p, viewer));
        }
        Set<Long> col = s.albumCollect.getOrDefault(id, Set.of());
        JsonObject j = o("albumId", id, "name", a.get("name").getAsString(), "cover", a.get("cover").getAsString(),
                "intro", Store.str(a, "intro"), "categoryId", Store.opt(a, "categoryId", 0), "catName", Store.str(a, "catName"),
                "playCount", plays, "anchorUid", anchor, "anchorName", u == null ? "" : u.name, "anchorHead", u == null ? "" : u.head,
                "latestProgramId", progs.isEmpty() ? 0 : progs.get(progs.size() - 1).get("programId").getAsLong(),
                "programCount", progs.size(), "collectCount", col.size(), "shareCount", 0, "collected", col.contains(viewer),
                "followStatus", s.followStatus(viewer, anchor), "tagIcon", "");
        j.add("programList", list);
        return j;
    }

    static JsonObject themeJson(Store s, JsonObject t) {
        long plays = 0;
        for (JsonElement id : t.getAsJsonArray("programIds"))
            if (s.programs.containsKey(id.getAsLong()))
                plays += playCount(s.programs.get(id.getAsLong()));
        return o("themeId", t.get("themeId").getAsLong(), "name", t.get("name").getAsString(), "cover", t.get("cover").getAsString(),
                "intro", Store.str(t, "intro"), "playCount", plays);
    }

    static JsonObject collect(Map<Long, Set<Long>> m, long id, long uid, boolean on) {
        Set<Long> set = m.computeIfAbsent(id, k -> new HashSet<>());
        if (on)
            set.add(uid);
        else
            set.remove(uid);
        return o("collected", set.contains(uid), "collectCount", set.size());
    }
}
