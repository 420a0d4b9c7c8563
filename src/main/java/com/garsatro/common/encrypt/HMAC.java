/*
 * Computes HMAC-SHA256 signatures over UTF-8 text, returned as Base64, and checks a given
 * signature by recomputing it and comparing the strings.
 */
package com.garsatro.common.encrypt;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC {

    public static String sign(String clientSecret, String plaintext) {
        // An empty secret or null plaintext gives "", while an empty plaintext is still signed.
        if (S.isEmpty(clientSecret) || plaintext == null) {
            return "";
        }
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(clientSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] raw = sha256_HMAC.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            return Base64.encode(raw);
        } catch (Exception e) {
            LogU.e("HMAC", "sha256", e);
        }
        return "";
    }

    public static boolean verify(String clientSecret, String plaintext, String orgin) {
        String result = HMAC.sign(clientSecret, plaintext);
        // Because sign returns "" on failure, the isNotEmpty check keeps a failed signature from
        // matching an empty orgin.
        return S.isNotEmpty(result) && result.equals(orgin);
    }

}
