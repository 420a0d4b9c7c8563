// Stand-in for the NetEase protection SDK (not served by the registry): the SDK's checked security
// exception.
package com.netease.htprotect.O0000Oo0.O000000o;

public class O0000Oo0 extends Exception {
    public O0000Oo0(String message) {
        super(message);
    }
}
