/*
 * Declares static JNI entry points whose bodies live in the native library loaded by the static
 * initializer. The Java side holds no state: it only forwards the arguments and returns the native
 * result. @Keep stops code shrinking from renaming or removing the class, which matters because
 * native methods are bound by their Java class and method names.
 */
package com.dratafen.c_cplusplus;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Symmetric Encryption Algorithm
 */
@Keep
public class CXXTEA {

    static {
        // Runs once when the class is initialized, before any native method can be called. If the
        // library cannot be found, class initialization fails with UnsatisfiedLinkError, and later
        // uses of the class fail as well.
        System.loadLibrary("c_string_security");
    }

    public native static int init(Context context);

    public native static int startService(Context context, String publicKey,
            String tempKey);

    public native static int checkService(String tempKey);

    public native static int check();

    public native static boolean checkPress(String tempKey, int index);

    public native static byte[] encryptByte(byte[] iv, String publicKey);

    public native static byte[] decryptByte(byte[] iv, String publicKey);

    public native static byte[] decryptByteDynamicKey(byte[] iv,
            String publicKey, long offset, String rk1, String rk2);

    public native static int getCount(String publicKey);

    public native static int isMatch(String pn, String fn);

    public native static String sig(Context activity,
            String sigWithDevice, String data);

    public native static String decrypt(String data, String key);

    public native static String newOutDecryptFile(String key, String data,
            String outFileName, String srcFileName, String dstFileName);

    public native static String paySignatureVerification(String timestamp,
            String nonceStr, String token);

    public native static String getCSdcardFileString(String srcFileName);

    public native static byte[] dBV2(byte[] data, String fileName, long timestamp,
            String trustedPackage, String privateInfo);

    public native static int csig(Context activity,
            String publicKey, String iv, String sk, String trustedPackage, String privateInfo);
}
