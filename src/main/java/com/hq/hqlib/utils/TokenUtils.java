package com.hq.hqlib.utils;

import android.os.Build;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The request signature: an MD5 digest (hex) of the client's secret, the platform, the client id,
 * the time (epoch seconds) and the path of the call.
 */
public class TokenUtils {

    public static String createToken(String secret, String platform, String clientId, long timestamp, String path) {
        String text = nonNull(secret) + nonNull(platform) + nonNull(clientId) + timestamp + nonNull(path);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The maker of the device, added to the device information header.
     */
    public static String getExtraInfo() {
        return Build.MANUFACTURER;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
