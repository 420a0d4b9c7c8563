// Stand-in for the NetEase protection SDK (not served by the registry): the asynchronous token
// result.
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
