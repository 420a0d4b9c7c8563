/*
 * Sends requests through one lazily built OkHttpClient: signed or unsigned JSON POSTs, GETs, image
 * downloads and multipart file uploads. The POST and GET paths attach the same token, language,
 * client and device headers plus a cached, ASCII-escaped User-Agent, and they retry once on a
 * non-2xx HTTPS reply. Failures and exceptions are logged rather than thrown, so callers get null,
 * a null bitmap or an empty string. getClient and getUserAgent are synchronized so that concurrent
 * first calls build the client and the agent string only once.
 */
package com.garsatro.common.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebSettings;

import com.garsatro.common.AppHelper;
import com.garsatro.common.encrypt.Base64;
import com.garsatro.common.encrypt.HMAC;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.LanguageL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.TimeU;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpConnect {

    /**
     * Cached after the first getUserAgent call, even when it is empty, so the lookup is never
     * repeated.
     */
    public static String userAgent;

    /**
     * Built on the first getClient call with HC's timeouts; later changes to HC do not rebuild it.
     */
    public static OkHttpClient client;

    /**
     * Returns an HttpResultModel only for a 2xx reply; a failed reply, after its one allowed
     * retry, or any exception gives null. Passing 1 as retryCount turns the retry off. A null
     * token or nonce becomes "" so that the header values are non-null and the signed string reads
     * "nonce=&timestamp=...".
     */
    public static HttpResultModel postJsonResult(String url, String json, String nonce, String token, String sign, int retryCount) {
        if (token == null) {
            token = "";
        }
        if (nonce == null) {
            nonce = "";
        }
        // The start time is read only when logging is on; otherwise it stays 0 and no elapsed time
        // is printed.
        long startRunTimeMS = LogU.isLogEnabled() ? System.currentTimeMillis() : 0;
        HttpResultModel resultModel = null;
        try {
            OkHttpClient okHttpClient = HttpConnect.getClient();
            // OkHttp encodes the JSON string as UTF-8 with content type application/json.
            RequestBody requestBody = RequestBody.Companion.create(json, MediaType.Companion.get("application/json"));
            // header replaces any header of the same name, and the removeHeader and addHeader pair
            // leaves exactly one User-Agent value.
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .header("token", token)
                    .header("lang", LanguageL.getLanguage())
                    .header("ct", String.valueOf(2))
                    .header("cv", AppL.versionName)
                    .header("bid", AppL.getPackageName())
                    .header("did", AppL.getDeviceId())
                    .header("channel", ChannelL.getChannel())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", getUserAgent());
            // Signing happens only when a sign key is given. Example: nonce "ab" and timestamp
            // "1234" give "nonce=ab&timestamp=1234&content=" followed by the MD5 of the Base64 of
            // the UTF-8 JSON bytes. The server must hash exactly these body bytes, so json must
            // not change after this point.
            if (AppHelper.isNotEmpty(sign)) {
                // The timestamp is read on every attempt, so a retry carries a new timestamp and a
                // new signature.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String content = MD5.encode(Base64.encode(json.getBytes(StandardCharsets.UTF_8)));
                String stringSigned = "nonce=" + nonce + "&timestamp=" + timestamp + "&content=" + content;
                // The sign argument is the HMAC key; it is not sent itself, only the signature,
                // nonce and timestamp headers are.
                String signature = HMAC.sign(sign, stringSigned);
                builder.header("sign-type", "hmac")//签名算法类型
                        .header("nonce", nonce)
                        .header("timestamp", timestamp)//时间戳（毫秒）
                        .header("sign", signature);//签名结果
            }
            Request request = builder.build();
            Response response = okHttpClient.newCall(request).execute();
            // The successful response is handed to HttpResultModel without being closed here, and
            // verifySign is then called with the url and the same sign key.
            if (response.isSuccessful()) {
                resultModel = new HttpResultModel(response);
                resultModel.verifySign(url, sign);
            } else {
                LogU.error("HttpConnect", url + " getResult fail", "responseCode = " + response.code() + " " + response.message());
                try {
                    response.close();
                } catch (Exception ce) {
                    LogU.error("HttpConnect", "getResult response.close()", ce);
                }
                // At most one retry: the retry passes retryCount 1, and it happens only when
                // request.isHttps() is true. Exceptions, including timeouts, go to the catch below and
                // are not retried.
                if (request.isHttps() && retryCount == 0) {
                    LogU.warn("HttpConnect", url + " getResult retryCount 1");
                    return postJsonResult(url, json, nonce, token, sign, 1);
                }
            }
            // An attempt that retries returns before this point, so only the final attempt's time
            // is logged.
            if (LogU.isLogEnabled()) {
                LogU.debug("HttpConnect", url + " http_use_time", System.currentTimeMillis() - startRunTimeMS);
            }
        } catch (Exception e) {
            LogU.error("HttpConnect", "getResult", e);
        }
        return resultModel;
    }

    /**
     * GET counterpart of postJsonResult, with the same headers and the same single HTTPS retry but
     * no body or signing. The url is logged before sending, with a precise time prefix outside
     * debug builds, and the result text is logged afterwards.
     */
    public static HttpResultModel getResult(String url, String token, int retryCount) {
        if (LogU.isLogEnabled()) {
            String w = url;
            if (AppL.isDebug()) {
                LogU.info("HttpConnect", w);
            } else {
                LogU.info("HttpConnect", TimeU.currentPreciseTime() + " | " + w);
            }
        }
        if (token == null) {
            token = "";
        }
        long startRunTimeMS = LogU.isLogEnabled() ? System.currentTimeMillis() : 0;
        HttpResultModel resultModel = null;
        try {
            OkHttpClient okHttpClient = HttpConnect.getClient();
            Request request = new Request.Builder()
                    .url(url)
                    .header("token", token)
                    .header("lang", LanguageL.getLanguage())
                    .header("ct", String.valueOf(2))
                    .header("cv", AppL.versionName)
                    .header("bid", AppL.getPackageName())
                    .header("did", AppL.getDeviceId())
                    .header("channel", ChannelL.getChannel())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", getUserAgent())
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                resultModel = new HttpResultModel(response);
            } else {
                LogU.error("HttpConnect", url + " getResult fail", "responseCode = " + response.code() + " " + response.message());
                try {
                    response.close();
                } catch (Exception ce) {
                    LogU.error("HttpConnect", "getResult  response.close()", ce);
                }
                if (request.isHttps() && retryCount == 0) {
                    LogU.warn("HttpConnect", url + " getResult retryCount 1");
                    return getResult(url, token, 1);
                }
            }
            if (LogU.isLogEnabled()) {
                LogU.debug("HttpConnect", url + " http_use_time", System.currentTimeMillis() - startRunTimeMS);
            }
        } catch (Exception e) {
            LogU.error("HttpConnect", "getResult", e);
        }
        if (LogU.isLogEnabled()) {
            // Reads resultModel.result only when a model exists, so a failed call logs null.
            LogU.debug("HttpConnect", url + " result : \n", resultModel != null ? resultModel.result : null);
        }
        return resultModel;
    }

    /**
     * Sends only a User-Agent header, with no token. Returns null on a non-2xx reply, on an
     * exception, or when BitmapFactory cannot decode the bytes; the finally closes the response
     * even if decoding throws.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap img = null;
        try {
            OkHttpClient okHttpClient = HttpConnect.getClient();
            Response response = okHttpClient.newCall(new Request.Builder().url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", getUserAgent())
                    .build())
                    .execute();
            if (response.isSuccessful()) {
                try {
                    img = BitmapFactory.decodeStream(Objects.requireNonNull(response.body()).byteStream());
                } finally {
                    response.close();
                }
            } else {
                LogU.info("HttpConnect", url + " getBitmap responseCode = " + response.code() + " " + response.message());
                try {
                    response.close();
                } catch (Exception ce) {
                    LogU.error("HttpConnect", "getBitmap response.close()", ce);
                }
            }
        } catch (Exception e) {
            LogU.error("HttpConnect", "getBitmap", e);
        }
        return img;
    }

    /**
     * Multipart POST with a "param" part holding json and a "file" part carrying the file as
     * application/octet-stream. It sends fewer headers than the JSON paths (no ct, cv, did or
     * channel) and never retries. Returns the reply body text, or "" on a non-2xx reply or an
     * exception.
     */
    public static String uploadFile(String url, String json, File file, String fileName, String token) {
        // Example: a null fileName with a file at "/x/a.jpg" sends "a.jpg" as the part's file
        // name.
        if (AppHelper.isEmpty(fileName)) {
            fileName = file.getName();
            if (AppHelper.isEmpty(fileName)) {
                fileName = "";
            }
        }
        if (LogU.isLogEnabled()) {
            LogU.info("HttpConnect", url + " fileName " + fileName + "\n" + json);
        }
        if (token == null) {
            token = "";
        }
        long startRunTimeMS = LogU.isLogEnabled() ? System.currentTimeMillis() : 0;
        String res = "";
        try {
            OkHttpClient okHttpClient = HttpConnect.getClient();
            RequestBody fileBody = RequestBody.Companion.create(file, MediaType.Companion.get("application/octet-stream"));
            //构建表单BODY
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("param", json)
                    .addFormDataPart("file", fileName, fileBody)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .header("token", token)
                    .header("lang", LanguageL.getLanguage())
                    .header("bid", AppL.getPackageName())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", getUserAgent())
                    .post(requestBody)
                    .build();

            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it, so no separate close is needed on
                // success.
                res = Objects.requireNonNull(response.body()).string();
            } else {
                LogU.debug("HttpConnect", url + " fail", "responseCode = " + response.code() + " " + response.message());
                try {
                    response.close();
                } catch (Exception ce) {
                    LogU.error("HttpConnect", "uploadFile response.close()", ce);
                }
            }
            if (LogU.isLogEnabled()) {
                LogU.debug("HttpConnect", url + " http_use_time", System.currentTimeMillis() - startRunTimeMS);
            }
        } catch (Exception e) {
            LogU.error("HttpConnect", "uploadFile", e);
        }
        if (LogU.isLogEnabled()) {
            LogU.debug("HttpConnect", url + " result : \n", res);
        }
        return res;
    }

    /**
     * Builds the agent once from the WebView default agent. If that throws, it falls back to the
     * http.agent system property, and a null from either path becomes "".
     */
    public static synchronized String getUserAgent() {
        if (userAgent == null) {
            String agent = "";
            try {
                String defaultAgent = WebSettings.getDefaultUserAgent(AppHelper.getContext());
                StringBuilder sb = new StringBuilder();
                // Escape characters outside printable ASCII so the header value stays valid
                for (int i = 0, len = defaultAgent.length(); i < len; i++) {
                    char c = defaultAgent.charAt(i);
                    if (c > 0x1f && c < 0x7f) {
                        sb.append(c);
                    } else {
                        sb.append(String.format("\\u%04x", (int) c));
                    }
                }
                agent = sb.toString();
            } catch (Exception e0) {
                LogU.printThrowable(e0);
                try {
                    agent = System.getProperty("http.agent");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (agent == null) {
                agent = "";
            }
            LogU.debug("HttpConnect", "getUserAgent", agent);
            userAgent = agent;
        }
        return userAgent;
    }

    /**
     * The synchronized lazy build lets concurrent callers share one client and its connection
     * pool. With HC's default values, a connect attempt gives up after 10 s and a read after 30 s
     * of waiting.
     */
    public static synchronized OkHttpClient getClient() throws KeyStoreException, NoSuchAlgorithmException {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .connectTimeout(HC.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(HC.readTimeout, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client;
    }
}
