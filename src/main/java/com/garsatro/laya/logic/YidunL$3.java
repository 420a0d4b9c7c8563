package com.garsatro.laya.logic;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.result.AntiCheatResult;
import com.garsatro.common.util.LogU;

class YidunL$3 implements Runnable {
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
