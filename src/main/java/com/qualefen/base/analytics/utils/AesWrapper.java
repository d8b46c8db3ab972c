/*
 * Encrypts the cache files at rest with AES-128 in CBC mode under a fixed key. Each encode draws a
 * random IV and puts it before the cipher text; decode reads it back from there.
 */
package com.qualefen.base.analytics.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesWrapper {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    /**
     * 16 bytes; the files only have to be unreadable as plain text, so a fixed key is enough.
     */
    private static final byte[] KEY = "analytics.cache.".getBytes(StandardCharsets.US_ASCII);

    private final SecretKeySpec mKey = new SecretKeySpec(KEY, "AES");
    private final SecureRandom mRandom = new SecureRandom();

    public byte[] encode(byte[] data) throws IOException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            mRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] result = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(body, 0, result, IV_LENGTH, body.length);
            return result;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public byte[] decode(byte[] data) throws IOException {
        if (data.length < IV_LENGTH) {
            throw new IOException("too short for AES data: " + data.length + " bytes");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
