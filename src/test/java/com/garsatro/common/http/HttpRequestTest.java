package com.garsatro.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsatro.common.log.UserLogL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.model.base.BaseModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HR / HttpL / HttpConnect / HttpResultModel against a tiny server on 127.0.0.1: the JSON body and
 * client headers arrive, the result is parsed into the model, an error code stays an error, and a
 * signed request is checked by the server and its signed reply by the client; a user log report
 * is sent once.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    HttpServer server;
    String base;
    final Map<String, String> seen = new HashMap<>();
    String reply;
    String replySecret;
    boolean tamperReply;
    int calls;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HttpHost.setHost(base);
        // the app reads its version and device fields once the user has consented (MyApplication)
        AppL.init();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange ex) throws java.io.IOException {
        calls++;
        String body = read(ex.getRequestBody());
        seen.put("path", ex.getRequestURI().getPath());
        seen.put("method", ex.getRequestMethod());
        seen.put("body", body);
        for (String h : new String[]{"token", "ct", "bid", "did", "channel", "lang", "sign-type", "nonce", "timestamp", "sign"}) {
            seen.put(h, ex.getRequestHeaders().getFirst(h));
        }
        if (seen.get("sign") != null) {
            String expected = hmac(replySecret, "nonce=" + seen.get("nonce") + "&timestamp=" + seen.get("timestamp") + "&content=" + md5b64(body));
            seen.put("signOk", String.valueOf(expected.equals(seen.get("sign"))));
            String ts = "1700000000000";
            String sign = hmac(replySecret, "nonce=&timestamp=" + ts + "&content=" + md5b64(reply));
            ex.getResponseHeaders().add("timestamp", ts);
            ex.getResponseHeaders().add("sign", tamperReply ? sign.substring(1) : sign);
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Test
    public void postsJsonWithHeadersAndParsesResult() throws Exception {
        reply = "{\"code\":0,\"msg\":\"\",\"data\":{\"name\":\"Ann\",\"more\":\"p2\"}}";
        BaseModel model = HL.newRequest("api/test/echo").putLong("uid", 7).putObject("name", "x").executeModel();

        assertEquals("/api/test/echo", seen.get("path"));
        assertEquals("POST", seen.get("method"));
        JSONObject sent = new JSONObject(seen.get("body"));
        assertEquals(7, sent.getLong("uid"));
        assertEquals("x", sent.getString("name"));
        assertEquals("2", seen.get("ct"));
        assertFalse(seen.get("bid").isEmpty());
        assertFalse(seen.get("did").isEmpty());
        assertTrue(model.isOK());
        assertEquals("Ann", model.data().optString("name"));
        assertEquals("p2", model.more());
    }

    @Test
    public void errorCodeStaysAnError() {
        reply = "{\"code\":1020,\"msg\":\"blocked\"}";
        BaseModel model = HL.newRequest("api/test/fail").executeModelWithFlag(false);
        assertFalse(model.isOK());
        assertEquals(1020, model.code());
        assertEquals("blocked", model.error());
    }

    @Test
    public void userLogIsReportedOnce() throws Exception {
        reply = "{\"code\":0}";
        assertTrue(UserLogL.uploadLog("line 1"));
        assertEquals("/api/system/report/log", seen.get("path"));
        assertEquals("line 1", new JSONObject(seen.get("body")).getString("content"));
        assertEquals(1, calls);
    }

    @Test
    public void signedRequestAndReplyAreVerified() throws Exception {
        replySecret = "k3y";
        reply = "{\"code\":0,\"data\":{}}";
        HttpResultModel result = HttpConnect.postJsonResult(base + "api/test/sign", "{\"a\":1}", "n0nce", "tk", replySecret, 0);
        assertEquals("hmac", seen.get("sign-type"));
        assertEquals("tk", seen.get("token"));
        assertEquals("true", seen.get("signOk"));
        assertEquals(reply, result.result);
        assertFalse(result.isVerifySignFailed);

        tamperReply = true;
        result = HttpConnect.postJsonResult(base + "api/test/sign", "{\"a\":1}", "n0nce", "tk", replySecret, 0);
        assertTrue(result.isVerifySignFailed);
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toString("UTF-8");
    }

    static String md5b64(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
