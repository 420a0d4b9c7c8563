/*
 * Wraps java.util.Base64 so that empty input and codec failures give an empty result instead of an
 * exception.
 */
package com.garsatro.common.encrypt;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;

public class Base64 {

    public static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static byte[] decode(String content) {
        if (S.isEmpty(content)) {
            return new byte[0];
        }
        try {
            // Malformed input, such as characters outside the alphabet, makes the decoder throw;
            // that is logged and an empty array is returned.
            return java.util.Base64.getDecoder().decode(content);
        } catch (Exception e) {
            LogU.logException(e);
        }
        return new byte[0];
    }

    public static String encode(byte[] content) {
        if (content==null || content.length == 0) {
            return "";
        }
        try {
            return java.util.Base64.getEncoder().encodeToString(content);
        } catch (Exception e) {
            LogU.e("AES", "encode", e);
        }
        return "";
    }
}
