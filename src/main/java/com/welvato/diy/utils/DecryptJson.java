package com.welvato.diy.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a local template's encode.json. The file's text is the Base64 (standard alphabet, line
 * breaks allowed) of the template's Lottie JSON, UTF-8 encoded and encrypted with
 * AES/ECB/PKCS5Padding under a 128-bit key: the 16 raw bytes of the MD5 of the zip name (UTF-8).
 */
public class DecryptJson {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The plain JSON text, or null when the text cannot be decrypted with this zip name.
     */
    public static String decryptJson(String encoded, String zipName) {
        if (encoded == null || zipName == null) {
            return null;
        }
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(zipName.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(encoded.trim(), Base64.DEFAULT));
            // Text that is not valid UTF-8 came from a wrong key.
            return UTF_8.newDecoder().decode(ByteBuffer.wrap(plain)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
