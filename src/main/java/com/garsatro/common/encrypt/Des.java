/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, carrying the ciphertext as
 * Base64. The no-key methods delegate to the With variants using the static key and iv fields, so
 * reassigning those fields changes every later call. A value decrypts back only under the same key
 * and iv that encrypted it.
 */
package com.garsatro.common.encrypt;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des {

    /**
     * DESKeySpec reads only the first 8 key bytes and rejects shorter keys; the iv must be exactly
     * 8 bytes for DES CBC.
     */
    public static String key = "YOUR_KEY";
    public static String iv = "YOUR_IV_";

    public static String decrypt(String data) {
        return decryptWith(data, key, iv);
    }

    public static String decryptWith(String data, String key, String iv) {
        if (S.isNotEmpty(data)) {
            try {
                // Invalid Base64 does not throw here, because Base64.decode returns an empty array
                // for it.
                byte[] encryptedContent = Base64.decode(data);
                // getBytes and new String use the platform default charset, so both directions
                // must run under the same default for text to round-trip.
                DESKeySpec dks = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secretKey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                IvParameterSpec parameterSpec = new IvParameterSpec(iv.getBytes());
                cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);
                byte[] decryptedContent = cipher.doFinal(encryptedContent);
                return new String(decryptedContent);
            } catch (Exception e) {
                LogU.e("Des", "decode", e);
            }
        }
        // Empty data, or any failure such as a wrong key or corrupted ciphertext, yields "".
        return "";
    }

    public static String encrypt(String data) {
        return encryptWith(data, key, iv);
    }

    public static String encryptWith(String data, String key, String iv) {
        if (S.isNotEmpty(data)) {
            try {
                DESKeySpec dks = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secretKey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                IvParameterSpec parameterSpec = new IvParameterSpec(iv.getBytes());
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);
                byte[] encryptedContent = cipher.doFinal(data.getBytes());
                return Base64.encode(encryptedContent);
            } catch (Exception e) {
                LogU.e("Des", "encode", e);
            }
        }
        return "";
    }

}
