// Stand-in for the NetEase protection SDK (not served by the registry): the init result (200 =
// ready).
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}
