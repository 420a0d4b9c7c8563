/*
 * Starts the HTProtect SDK once per process and hands out its risk token. init sets initStarted
 * before calling HTProtect.init, and the SDK's result code in the callback decides ready; code 199
 * also clears initStarted so init can run again. getTokenAsync refuses with code 201 until ready
 * is true, then passes the SDK's asynchronous result to a TokenCallback, reporting -1 for a null
 * result. GetTokenTask reports the same way but fetches with the blocking HTProtect.getToken
 * inside run().
 */
package com.garsatro.laya.logic;

import android.content.Context;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.HTProtectConfig;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.garsatro.common.S;
import com.garsatro.common.util.LogU;

/**
 * 易盾 HTProtect 初始化及风控 token 获取。
 */
public final class YidunL {

    /** 易盾产品编号 */
    private static final String PRODUCT_ID = "YOUR_YIDUN_PRODUCT_ID";

    /** init 回调 code 为 200 或 400 后为 true，之后才可 getTokenAsync */
    public static volatile boolean ready;

    /**
     * Set before HTProtect.init, so further init calls return at once; cleared only on code 199.
     */
    public static volatile boolean initStarted;

    public static void init() {
        if (initStarted) return;
        if (S.isEmpty(PRODUCT_ID)) {
            LogU.warn("YidunL", "init skip: PRODUCT_ID empty");
            return;
        }
        Context context = S.getContext();
        if (context == null) {
            LogU.warn("YidunL", "init skip: context null");
            return;
        }

        final Context appCtx = context.getApplicationContext();
        initStarted = true;
        HTProtectConfig config = new HTProtectConfig();
        HTProtect.init(appCtx, PRODUCT_ID, new HTPCallback() {
            @Override
            public void onReceive(int code, String msg) {
                LogU.info("YidunL", "init onReceive code=" + code + ", msg=" + msg);
                // 200 and 400 both mark ready, and 199 marks not ready and allows a retry; any
                // other code marks not ready but keeps initStarted set, so init will not run
                // again.
                if (code == 200) {
                    setReady(true);
                } else if (code == 199) {
                    setReady(false);
                    setInitStarted(false);
                    LogU.warn("YidunL", "init fail 199: check 易盾后台产品编号是否与 Android 包名绑定且未过期。 current PRODUCT_ID=" + PRODUCT_ID + ", msg=" + msg);
                } else if (code == 400) {
                    setReady(true);
                    LogU.info("YidunL", "init code=400, skip ioctl config flow (optional), msg=" + msg);
                } else {
                    setReady(false);
                    LogU.warn("YidunL", "init fail code=" + code + ", msg=" + msg);
                }
            }
        }, config);
    }

    public static void setInitStarted(boolean started) {
        initStarted = started;
    }

    public static void setReady(boolean r) {
        ready = r;
    }

    public interface TokenCallback {
        void onToken(boolean success, String token, int code, String codeStr);
    }

    /**
     * 异步获取风控 token，未 ready 时直接回调失败。
     */
    public static void getTokenAsync(TokenCallback callback) {
        if (!ready) {
            LogU.warn("YidunL", "getTokenAsync skip: not ready");
            // When not ready, the callback runs at once on the caller's thread with code 201.
            if (callback != null) callback.onToken(false, null, 201, "error not init");
            return;
        }
        HTProtect.getTokenAsync(new GetTokenCallback() {
            @Override
            public void onResult(AntiCheatResult result) {
                // A null result fails with code -1; otherwise success means code 200, and the
                // SDK's token, code and codeStr pass through unchanged.
                if (result == null) {
                    if (callback != null) callback.onToken(false, null, -1, "null result");
                    return;
                }
                boolean success = result.code == 200;
                if (!success) LogU.warn("YidunL", "getTokenAsync fail code=" + result.code + ", codeStr=" + result.codeStr);
                if (callback != null) callback.onToken(success, result.token, result.code, result.codeStr);
            }
        });
    }

    /**
     * callback must be set before run(), or the token is fetched and then dropped.
     */
    static class GetTokenTask implements Runnable {
        public YidunL.TokenCallback callback;

        @Override
        public void run() {
            AntiCheatResult result = HTProtect.getToken();
            if (this.callback == null) {
                return;
            }
            if (result == null) {
                this.callback.onToken(false, null, -1, "null result");
                return;
            }
            boolean success = result.code == 200;
            if (!success) {
                LogU.warn("YidunL", "getToken fail code=" + result.code + ", codeStr=" + result.codeStr);
            }
            this.callback.onToken(success, result.token, result.code, result.codeStr);
        }
    }
}
