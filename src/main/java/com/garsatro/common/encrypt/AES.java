/*
 * Encrypts UTF-8 text with a caller-chosen AES cipher transformation and returns the ciphertext as
 * Base64; it also builds random 16-character keys for that cipher.
 */
package com.garsatro.common.encrypt;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.RandomU;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    /**
     * 通用 AES 加密，transformation 为 Cipher 的 算法/模式/填充，iv 为空时不使用向量
     * 结果为 Base64 字符串，失败返回空串
     */
    public static String encrypt(String content, String transformation, String key, String iv) {
        // Null or empty content skips the cipher and yields "". Any exception, such as a key whose
        // UTF-8 length is not a valid AES key size, is logged and also yields "".
        if (S.isNotEmpty(content)) {
            try {
                Cipher cipher = Cipher.getInstance(transformation);
                // The key's UTF-8 bytes are used directly with no derivation, so their count (16,
                // 24 or 32) picks the AES key size.
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
                // With an empty iv the cipher gets the key alone; otherwise the iv's UTF-8 bytes
                // become the IV and must be as long as the mode requires.
                if (S.isNotEmpty(iv)) {
                    IvParameterSpec paramSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
                    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, paramSpec);
                } else {
                    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
                }
                byte[] encryptedBytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
                return Base64.encode(encryptedBytes);
            } catch (Exception e) {
                LogU.e("AES", "encode", e);
            }
        }
        return "";
    }

    public static String randomKey() {
        StringBuilder sb = new StringBuilder();
        String source = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Sixteen characters from this single-byte set encode to 16 UTF-8 bytes, an AES-128 key
        // length that encrypt accepts.
        while (sb.length() < 16) {
            sb.append(source.charAt(RandomU.nextInt(0, source.length() - 1)));
        }
        return sb.toString();
    }

}
