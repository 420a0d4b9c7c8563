/*
 * Hashes a string's UTF-8 bytes with the platform MD5 digest and writes each of the 16 bytes as
 * two lower-case hex digits, 32 characters in all; a failure yields an empty string.
 */
package com.garsatro.common.encrypt;

import com.garsatro.common.util.LogU;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of a UTF-8 string as 32 lower-case hex digits; null input gives "".
 */
public class MD5 {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // High nibble first; the & 0xf drops sign extension, so byte -1 (0xff) becomes
                // "ff".
                sb.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
            }
            return sb.toString();
        } catch (Exception e) {
            LogU.e("MD5", "encode", e);
            return "";
        }
    }

    public static String getMD5(String text) {
        return encode(text);
    }
}
