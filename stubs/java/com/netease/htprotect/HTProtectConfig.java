// Stand-in for the NetEase protection SDK (not served by the registry): init options (none are read
// here).
package com.netease.htprotect;

public class HTProtectConfig {
    public String channel;
    public boolean serverType;
}
