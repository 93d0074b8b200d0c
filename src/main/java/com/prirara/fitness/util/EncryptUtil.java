package com.prirara.fitness.util;

import java.security.MessageDigest;

/**
 * One-way hashes shared with the server. All results are the lowercase hex MD5 (32 characters) of
 * the UTF-8 text:
 * <ul>
 * <li>encrypt(text) = md5hex(text)</li>
 * <li>getEncryptedPassword(password) = md5hex(password); sent at registration, binding and
 * reset, and what the server stores</li>
 * <li>getDoubleEncryptedPassword(password, time) = md5hex(md5hex(password) + time), with time
 * the decimal unix seconds also sent as client_time; sent at login, so the server recomputes it
 * from the stored single hash</li>
 * </ul>
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always available on Android.
            throw new RuntimeException(e);
        }
    }

    public static String getEncryptedPassword(String password) {
        return encrypt(password);
    }

    public static String getDoubleEncryptedPassword(String password, int time) {
        return encrypt(getEncryptedPassword(password) + time);
    }
}
