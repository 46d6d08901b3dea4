/*
 * Hashes a string, encoded as UTF-8, with MessageDigest and renders every digest byte as two
 * lowercase hex digits, giving 32 characters for MD5 and 40 for SHA-1. On failure, getMD5String
 * returns null and getSha1 returns an empty string. @Keep exempts the class from code shrinking.
 */
package com.jalnonix.utils.view_util;

import androidx.annotation.Keep;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Keep
public class Md5 {

    public static String getMD5String(String data) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException en) {
            return null;
        }
        byte[] resultByte = messageDigest.digest();
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < resultByte.length; ++i) {
            // Pads single-digit values, so byte 0x0A becomes "0a" instead of "a".
            if (Integer.toHexString(0xFF & resultByte[i]).length() == 1) {
                result.append("0").append(Integer.toHexString(0xFF & resultByte[i]));
            } else {
                result.append(Integer.toHexString(0xFF & resultByte[i]));
            }
        }
        return result.toString();

    }

    @Keep
    public static String getSha1(String data) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // If the UTF-8 encoding throws, btInput stays empty and the hash of empty input is
        // returned.
        byte[] btInput = {};
        try {
            btInput = data.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] md = messageDigest.digest(btInput);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md.length; i++) {
            // Masking turns the signed byte into 0 to 255; for example -1 becomes 255, rendered as
            // "ff".
            int val = ((int) md[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
