/*
 * Stand-in server part: one API request (JSON body or multipart form, token header) with lenient
 * readers, plus small JSON builders used by the API classes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    static final Gson GSON = new Gson();
    final Store s;
    final String path, token, did;
    JsonObject p = new JsonObject();
    String fileName = "";
    /** The app's version name (header cv). */
    String cv;
    byte[] file;

    Req(Store s, String path, String token, String did) {
        this.s = s;
        this.path = path;
        this.token = token;
        this.did = did;
    }

    /** The logged-in caller; code 1001 (the app logs out) for a missing or stale token. */
    Store.User me() {
        Store.User u = s.userByToken(token);
        if (u == null)
            throw new StubServer.ApiErr(1001, "Login expired, please log in again");
        if (u.banUntil > System.currentTimeMillis())
            throw new StubServer.ApiErr(1004, "This account is banned");
        return u;
    }

    Store.User meOrNull() {
        return s.userByToken(token);
    }

    boolean has(String k) {
        return p.has(k) && !p.get(k).isJsonNull();
    }

    String str(String... keys) {
        for (String k : keys)
            if (has(k)) {
                JsonElement e = p.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        return "";
    }

    long lng(String... keys) {
        for (String k : keys)
            if (has(k)) {
                try {
                    JsonElement e = p.get(k);
                    if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean())
                        return e.getAsBoolean() ? 1 : 0;
                    return (long) Double.parseDouble(e.getAsString().trim());
                } catch (Exception ignored) {
                }
            }
        return 0;
    }

    int num(String... keys) {
        return (int) lng(keys);
    }

    boolean bool(String k) {
        if (!has(k))
            return false;
        String v = str(k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** An array given as JSON or as a JSON string ("[1,2]"). */
    JsonArray arr(String k) {
        if (!has(k))
            return new JsonArray();
        JsonElement e = p.get(k);
        if (e.isJsonArray())
            return e.getAsJsonArray();
        try {
            JsonElement x = JsonParser.parseString(e.getAsString());
            if (x.isJsonArray())
                return x.getAsJsonArray();
        } catch (Exception ignored) {
        }
        return new JsonArray();
    }

    List<Long> longs(String k) {
        List<Long> list = new ArrayList<>();
        for (JsonElement e : arr(k))
            try {
                list.add(e.isJsonObject() ? e.getAsJsonObject().get("uid").getAsLong() : e.getAsLong());
            } catch (Exception ignored) {
            }
        return list;
    }

    /** The user the request is about. */
    long tuid() {
        return lng("targetUid", "uid", "userId", "targetId", "toUid");
    }

    /** The user a share goes to; refused when that user has blocked the sender. */
    long shareTarget(Store.User me) {
        long to = tuid();
        s.user(to);
        if (s.blocked(to, me.uid))
            throw err(1020, "Cannot send to this user");
        return to;
    }

    long roomId() {
        return lng("roomId", "room");
    }

    /** Offset for lists paged by the "more" cursor (or a 1-based "page"/"pageNo"). */
    int offset(int size) {
        String more = str("more");
        if (!more.isEmpty())
            try {
                return Integer.parseInt(more);
            } catch (Exception e) {
                return 0;
            }
        int page = num("pageNo", "pageNum", "page");
        return page > 1 ? (page - 1) * size : 0;
    }

    // ---------------- JSON builders

    static JsonElement el(Object v) {
        if (v == null)
            return JsonNull.INSTANCE;
        if (v instanceof JsonElement)
            return (JsonElement) v;
        if (v instanceof Number)
            return new JsonPrimitive((Number) v);
        if (v instanceof Boolean)
            return new JsonPrimitive((Boolean) v);
        if (v instanceof String)
            return new JsonPrimitive((String) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v)
                a.add(el(o));
            return a;
        }
        if (v instanceof Map)
            return GSON.toJsonTree(v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2)
            o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    /** A page of a list: {"list": [...], "more": next offset or ""}. */
    static JsonObject page(Req r, List<? extends JsonElement> all) {
        int size = 20, from = Math.min(r.offset(size), all.size()), to = Math.min(from + size, all.size());
        JsonArray a = new JsonArray();
        for (JsonElement e : all.subList(from, to))
            a.add(e);
        return o("list", a, "more", to < all.size() ? String.valueOf(to) : "");
    }

    static JsonObject list(List<? extends JsonElement> all) {
        JsonArray a = new JsonArray();
        for (JsonElement e : all)
            a.add(e);
        return o("list", a, "more", "");
    }

    static StubServer.ApiErr err(int code, String msg) {
        return new StubServer.ApiErr(code, msg);
    }
}
