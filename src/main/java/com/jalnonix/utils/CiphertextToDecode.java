/*
 * Routes encryption and decryption either to a native XXTEA layer (CXXTEA and the native
 * decryptDirectBuffer) or to the Java XxteaCodec. Dispatchers pick XXTEAKEY.secondaryKey when a
 * version tag starts with "V1-" in any letter case, and otherwise XXTEAKEY.primaryKey. Native
 * byte-array decryption reads token and salt from the UserSession singleton, and the session-gated
 * overloads return null unless loggedIn is set. The Java helpers use the primary key as UTF-8
 * bytes, and their String forms pass ciphertext through StringCodec. Null or empty input yields ""
 * or null depending on the method, and a null from XxteaCodec becomes null.
 */
package com.jalnonix.utils;

import android.content.Context;

import androidx.annotation.Keep;

import com.UserSession;
import com.sysatia.XXTEAKEY;
import com.dratafen.c_cplusplus.CXXTEA;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import codec.XxteaCodec;
import codec.StringCodec;

public class CiphertextToDecode {

    public static int c_check(){
        return CXXTEA.check();
    }

    /**
     * Lowercasing both sides makes the prefix test case-insensitive. For example, "v1-abc" goes to
     * c_decryptByteV2 with the secondary key, while "2.0" goes to c_decryptByte with the primary
     * key; both paths are gated on login.
     */
    public static byte[] c_decryptByte(byte[] data, long offset, String anEnum) {
        if (StringUtils.nullToEmpty(anEnum).toLowerCase().startsWith("V1-".toLowerCase())) {
            return c_decryptByteV2(data, XXTEAKEY.secondaryKey, offset);
        }
        return c_decryptByte(data, XXTEAKEY.primaryKey, offset);
    }

    /**
     * Uses the same version test as c_decryptByte, but first fits the key to 16 bytes with
     * stringToKey16. The buffer then goes to native code with the session token and salt, and
     * there is no loggedIn check on this path.
     */
    public static int new_decryptByte(ByteBuffer buffer, long offset, String anEnum) {
        if (StringUtils.nullToEmpty(anEnum).toLowerCase().startsWith("V1-".toLowerCase())) {
            byte[] key = stringToKey16(XXTEAKEY.secondaryKey);
            return decryptDirectBuffer(buffer, offset, key, UserSession.getInstance().token, UserSession.getInstance().salt);
        }
        byte[] key = stringToKey16(XXTEAKEY.primaryKey);
        return decryptDirectBuffer(buffer, offset, key, UserSession.getInstance().token, UserSession.getInstance().salt);
    }

    /**
     * Copies at most 16 UTF-8 bytes into a zeroed array. A 5-byte key "abcde" leaves bytes 5 to 15
     * as zero, and a 20-byte key loses its last 4 bytes.
     */
    public static byte[] stringToKey16(String keyStr) {
        byte[] key = new byte[16];
        byte[] bytes = keyStr.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, key, 0, Math.min(bytes.length, 16));
        return key;
    }

    public static native int decryptDirectBuffer(ByteBuffer data, long offset,
                                                 byte[] keyBytes,
                                                 String serviceToken,
                                                 String salt) ;

    /**
     * When the session is not logged in, this returns null without calling native code.
     */
    public static byte[] c_decryptByteV2(byte[] data, String key, long offset) {
        if (UserSession.getInstance().loggedIn) {
            return c_decryptByteV2(data, key, offset, UserSession.getInstance().token, UserSession.getInstance().salt);
        }
        return null;
    }

    /**
     * Here token and salt come from the caller, not from UserSession. Both branches end in
     * CXXTEA.newOutDecryptFile and differ only in the key.
     */
    public static String c_fileDecrypt(String inputPath, String outputPath, String token, String salt, String version) {
        if (StringUtils.nullToEmpty(version).toLowerCase().startsWith("V1-".toLowerCase())) {
            return c_newOutDecryptFileV2(inputPath, outputPath, XXTEAKEY.secondaryKey, token, salt);
        }
        return c_newOutDecryptFile(inputPath, outputPath, XXTEAKEY.primaryKey, token, salt);
    }

    /**
     * 动态秘钥解密
     * */
    public static byte[] c_decryptByteV2(byte[] data, String key, long offset, String token, String salt) {
        return CXXTEA.dBV2(data, key, offset,token,salt);
    }

    /**
     * 动态秘钥解密（native）
     */
    public static byte[] c_decryptByte(byte[] data, String key, long offset, String token, String salt) {
        return CXXTEA.decryptByteDynamicKey(data, key, offset,token,salt);
    }

    /**
     * Session-gated form of the five-argument overload. The version-dispatching c_decryptByte
     * calls it with primaryKey.
     */
    public static byte[] c_decryptByte(byte[] data, String key, long offset) {
        if (UserSession.getInstance().loggedIn) {
            return c_decryptByte(data, key, offset, UserSession.getInstance().token, UserSession.getInstance().salt);
        }
        return null;
    }

    private static String c_newOutDecryptFileV2(String inputPath, String outputPath, String key, String token, String salt) {
        return CXXTEA.newOutDecryptFile(inputPath,outputPath,key,token,salt);
    }

    /**
     * 空壳方法
     */
    @Keep
    public static String getException() {
        return null;
    }

    private static String c_newOutDecryptFile(String inputPath, String outputPath, String key, String token, String salt) {
        return CXXTEA.newOutDecryptFile(inputPath,outputPath,key,token,salt);
    }

    public static void checkService(String serviceName) {
        CXXTEA.checkService(serviceName);
    }

    /**
     * @param url 待匹配的URL
     */
    public static int isMatch(String url, String urlMatchStr) {
        // A null or empty URL returns -2 before native code is reached; otherwise the native
        // result is returned unchanged.
        if (StringUtils.isNullOrEmpty(url)) return -2;
        return CXXTEA.isMatch(url, urlMatchStr);
    }

    /**
     * @param url 待匹配的URL
     */
    public static int getCount(String url) {
        // Uses the same -2 guard as isMatch.
        if (StringUtils.isNullOrEmpty(url)) return -2;
        return CXXTEA.getCount(url);
    }


    /**
     * 解密
     * @param input 待解密内容
     */
    public static String getDecryptString(byte[] input) {
        // Null input gives "", but a null from XxteaCodec gives null, so callers can see either
        // value when there is no plaintext.
        if (input == null) return "";
        String key = XXTEAKEY.primaryKey;
        byte[] secretKeyBytes = null;
        byte[] decryptedBytes = null;
        try {
            secretKeyBytes = key.getBytes("UTF-8");
            decryptedBytes = XxteaCodec.decrypt(input, secretKeyBytes);
        } catch (UnsupportedEncodingException e) {
        }
        String result = null;
        if (decryptedBytes != null) {
            try {
                result = new String(decryptedBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return result;
    }

    /**
     * 加密
     * @param input 待加密内容
     */
    public static byte[] getEncrypt(String input) {
        // Unlike the String-returning encrypt methods, null input here yields null, and the raw
        // ciphertext bytes are returned without StringCodec.
        if (input == null) return null;
        String key = XXTEAKEY.primaryKey;
        byte[] secretKeyBytes = null;
        byte[] encryptedBytes = null;
        try {
            secretKeyBytes = key.getBytes("UTF-8");
            encryptedBytes = XxteaCodec.encrypt(input.getBytes("UTF-8"), secretKeyBytes);
        } catch (UnsupportedEncodingException e) {
        }
        return encryptedBytes;
    }

    /**
     * 解密
     * @param input 待解密内容
     */
    public static byte[] getDecrypt(byte[] input) {
        // Input, even null, goes straight to XxteaCodec.decrypt, and its result is returned as is.
        String key = XXTEAKEY.primaryKey;
        byte[] secretKeyBytes = null;
        byte[] decryptedBytes = null;
        try {
            secretKeyBytes = key.getBytes("UTF-8");
            decryptedBytes = XxteaCodec.decrypt(input, secretKeyBytes);
        } catch (UnsupportedEncodingException e) {
        }
        return decryptedBytes;
    }

    /**
     * 加密
     * @param input 待加密内容
     */
    public static String getEncryptString(byte[] input) {
        // Encrypts with the primary key and then turns the ciphertext into text with
        // StringCodec.encode. getDecryptStringToString reverses this with StringCodec.decode.
        if (input == null) return "";
        String key = XXTEAKEY.primaryKey;
        byte[] secretKeyBytes = null;
        byte[] encryptedBytes = null;
        try {
            secretKeyBytes = key.getBytes("UTF-8");
            encryptedBytes = XxteaCodec.encrypt(input, secretKeyBytes);
        } catch (UnsupportedEncodingException e) {
        }
        String result = null;
        if (encryptedBytes != null) {
            result = StringCodec.encode(encryptedBytes);
        }
        return result;
    }

    /**
     * 加密
     * @param input 待加密内容
     */
    public static String getEncryptString(String input) {
        // Works like the byte-array overload after encoding the input as UTF-8; null input gives
        // "" rather than null.
        if (input == null) return "";
        String key = XXTEAKEY.primaryKey;
        byte[] secretKeyBytes = null;
        byte[] encryptedBytes = null;
        try {
            secretKeyBytes = key.getBytes("UTF-8");
            encryptedBytes = XxteaCodec.encrypt(input.getBytes("UTF-8"), secretKeyBytes);
        } catch (UnsupportedEncodingException e) {
        }
        String result = null;
        if (encryptedBytes != null) {
            result = StringCodec.encode(encryptedBytes);
        }
        return result;
    }

    /**
     * 解密
     * @param input 待解密内容
     */
    public static String getDecryptStringToString(String input) {
        // Inverse of getEncryptString: the text is decoded by StringCodec, decrypted with the
        // primary key, and read as UTF-8. Null or empty input returns "" before any decoding.
        if (StringUtils.isNullOrEmpty(input)) return "";
        byte[] encryptedBytes = null;
        byte[] decryptedBytes = null;
        String key = XXTEAKEY.primaryKey;
        byte[] secretKeyBytes = null;
        String result = null;
        try {
            encryptedBytes = StringCodec.decode(input);
            secretKeyBytes = key.getBytes("UTF-8");
            decryptedBytes = XxteaCodec.decrypt(encryptedBytes,secretKeyBytes);
        } catch (UnsupportedEncodingException e) {
        }
        if (decryptedBytes != null) {
            try {
                result = new String(decryptedBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return result;
    }

    /**
     * 使用指定秘钥解密
     * @param input 待解密内容
     */
    public static String getDecryptStringToString(String input,String key) {
        // Works like the one-argument form but with a key from the caller. A null key throws
        // NullPointerException at getBytes, which the UnsupportedEncodingException catch does not
        // cover.
        if (StringUtils.isNullOrEmpty(input)) return "";
        byte[] encryptedBytes = null;
        byte[] decryptedBytes = null;
        byte[] secretKeyBytes = null;
        String result = null;
        try {
            encryptedBytes = StringCodec.decode(input);
            secretKeyBytes = key.getBytes("UTF-8");
            decryptedBytes = XxteaCodec.decrypt(encryptedBytes,secretKeyBytes);
        } catch (UnsupportedEncodingException e) {
        }
        if (decryptedBytes != null) {
            try {
                result = new String(decryptedBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return result;
    }

    public static void startService(Context context,String serviceName,String params) {
        // Context, service name and params go straight to native code with no checks on this side.
        CXXTEA.startService(context,serviceName,params);
    }
}
