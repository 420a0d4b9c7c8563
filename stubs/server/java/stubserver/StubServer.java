/*
 * Stand-in: the app's backend, a small local HTTP server (JDK HttpServer + Gson) on 127.0.0.1.
 * It does the work of every "api/..." path the app calls, serves uploaded and generated files and
 * the web host (web/...), and carries the IM service (im/...). State lives in memory, seeded from
 * stubs/server/data/seed.json (or the file named by -Dstub.data).
 * Start: java -Dstub.port=8765 stubserver.StubServer ; in tests: StubServer.start(port) / stop().
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** An API failure: the envelope carries this code and message. */
    public static class ApiErr extends RuntimeException {
        public final int code;

        public ApiErr(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A handler returns the "data" object (or null for none). */
    public interface H {
        JsonObject handle(Req r) throws Exception;
    }

    static final Map<String, H> routes = new HashMap<>();
    static volatile StubServer running;

    public final HttpServer http;
    public final int port;
    public final Store store;
    private java.util.concurrent.ExecutorService pool;

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 8765);
        start(port);
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server (one per process); returns the running one if already started. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running != null)
            return running;
        running = new StubServer(port);
        return running;
    }

    /** Stops the running server, if any; its state is dropped. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The last email code issued to this address (for tests); null if none. */
    public static String lastEmailCode(String email) {
        StubServer s = running;
        if (s == null)
            return null;
        synchronized (s.store) {
            return s.store.emailCodes.get(email == null ? "" : email.trim().toLowerCase());
        }
    }

    public static Store store() {
        return running == null ? null : running.store;
    }

    private StubServer(int port) throws IOException {
        synchronized (routes) {
            if (routes.isEmpty()) {
                AccountApi.register(routes);
                RoomApi.register(routes);
                RadioApi.register(routes);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        try {
            store = new Store("http://127.0.0.1:" + this.port + "/");
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/"))
                path = path.substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("api/")) {
                api(ex, path.substring(4), body);
            } else if (path.startsWith("im/")) {
                JsonObject p = parseJson(body);
                JsonObject res;
                synchronized (store) {
                    res = store.im.handle(path.substring(3), p);
                }
                send(ex, 200, "application/json", res.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Media.File f = Media.get(store, path);
                if (f == null)
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else
                    send(ex, 200, f.type, f.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req(store, path, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("did"));
        r.cv = ex.getRequestHeaders().getFirst("cv");
        if (ct != null && ct.startsWith("multipart/")) {
            Media.parseMultipart(r, ct, body);
        } else {
            r.p = parseJson(body);
        }
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0)
                    r.p.addProperty(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject env = new JsonObject();
        H h = routes.get(path);
        try {
            if (h == null)
                throw new ApiErr(404, "unknown api " + path);
            JsonObject data;
            synchronized (store) {
                data = h.handle(r);
            }
            if (data == null)
                data = new JsonObject();
            if (!data.has("tms"))
                data.addProperty("tms", System.currentTimeMillis());
            env.addProperty("code", 0);
            env.addProperty("msg", "");
            env.add("data", data);
        } catch (ApiErr e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("msg", "server error: " + e);
        }
        if (Boolean.getBoolean("stub.log"))
            System.out.println("api/" + path + " " + r.p + " -> " + env);
        send(ex, 200, "application/json", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject parseJson(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e != null && e.isJsonObject())
                return e.getAsJsonObject();
        } catch (Exception ignored) {
        }
        return new JsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
    }
}
