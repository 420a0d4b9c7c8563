package com.garsatro.common.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test {

    @Test
    public void knownDigests() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.encode("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.encode(""));
        // UTF-8 bytes of non-ASCII text
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.encode("中文"));
    }
}
