// Stand-in for the NetEase protection SDK (not served by the registry): init reports ready (200) on
// a worker thread, and a token is made on this machine: a SHA-256 over the package, the device's
// ANDROID_ID, the product id, the time and a random nonce, hex-encoded with its time. Before init
// the token request answers 201.
package com.netease.htprotect;

import android.content.Context;
import android.provider.Settings;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class HTProtect {
    private static volatile Context context;
    private static volatile String productId;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void init(Context ctx, final String product, final HTPCallback callback, HTProtectConfig config) {
        new Thread(() -> {
            int code;
            String msg;
            if (ctx == null || product == null || product.isEmpty()) {
                code = 199;
                msg = "invalid product id";
            } else {
                context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
                productId = product;
                code = 200;
                msg = "init success";
            }
            if (callback != null) {
                callback.onReceive(code, msg);
            }
        }, "htp-init").start();
    }

    public static AntiCheatResult getToken() {
        Context ctx = context;
        if (ctx == null) {
            return new AntiCheatResult(AntiCheatResult.NOT_INIT, "error not init", null);
        }
        try {
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            long time = System.currentTimeMillis();
            byte[] nonce = new byte[8];
            RANDOM.nextBytes(nonce);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((ctx.getPackageName() + "|" + androidId + "|" + productId + "|" + time)
                    .getBytes(StandardCharsets.UTF_8));
            digest.update(nonce);
            StringBuilder token = new StringBuilder(Long.toHexString(time)).append('.');
            for (byte b : digest.digest()) {
                token.append(String.format("%02x", b));
            }
            return new AntiCheatResult(AntiCheatResult.OK, "ok", token.toString());
        } catch (Exception e) {
            return new AntiCheatResult(-1, String.valueOf(e), null);
        }
    }

    public static void getTokenAsync(final GetTokenCallback callback) {
        new Thread(() -> {
            AntiCheatResult result = getToken();
            if (callback != null) {
                callback.onResult(result);
            }
        }, "htp-token").start();
    }
}
