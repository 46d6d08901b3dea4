package com.jalnonix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dratafen.c_cplusplus.CXXTEA;
import com.sysatia.XXTEAKEY;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native library (stubs/native) under Robolectric: XXTEA shared with the Java codec, keys, signatures. */
@RunWith(RobolectricTestRunner.class)
public class NativeCipherTest {

    /** The key the server stand-in issues at login (rule at the top of stubs/native/c_string_security.c). */
    static String sessionKey(String uid) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("stand-in-session-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder(uid).append('.');
        for (byte b : mac.doFinal(("session:" + uid).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void xxteaRoundTripBetweenJavaAndNative() {
        String text = "{\"type\":100,\"data\":\"你好 attachment\"}";
        String sealed = CiphertextToDecode.getEncryptString(text);
        assertEquals(text, CXXTEA.decrypt(sealed, XXTEAKEY.primaryKey));
        assertEquals(text, CiphertextToDecode.getDecryptStringToString(sealed));
        // a wrong key gives no text
        assertNull(CiphertextToDecode.getDecryptStringToString(sealed, XXTEAKEY.secondaryKey));

        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(plain, CiphertextToDecode.getDecrypt(CXXTEA.encryptByte(plain, XXTEAKEY.primaryKey)));
    }

    @Test
    public void keyChecksAcceptOnlyIssuedKeys() throws Exception {
        String key = sessionKey("10001");
        assertTrue(CXXTEA.checkPress(key, 40));
        assertFalse(CXXTEA.checkPress(key.substring(0, key.length() - 1) + (key.endsWith("0") ? "1" : "0"), 40));
        assertFalse(CXXTEA.checkPress("10002" + key.substring(5), 40));
        assertFalse(CXXTEA.checkPress(null, 45));
        assertEquals(-1, CXXTEA.startService(RuntimeEnvironment.getApplication(), "10002", key));
        assertEquals(0, CXXTEA.startService(RuntimeEnvironment.getApplication(), "10001", key));

        // the session key opens the dynamic-key decryption, another token does not
        byte[] sealed = CXXTEA.encryptByte("media".getBytes(StandardCharsets.UTF_8), XXTEAKEY.secondaryKey);
        assertEquals("media", new String(CiphertextToDecode.c_decryptByteV2(sealed, XXTEAKEY.secondaryKey, 0, key, "s"), StandardCharsets.UTF_8));
        assertNull(CiphertextToDecode.c_decryptByteV2(sealed, XXTEAKEY.secondaryKey, 0, "10001.x", "s"));
    }

    @Test
    public void signatureChecksPayloadAndSeed() {
        String sign = CXXTEA.sig(RuntimeEnvironment.getApplication(), "a|hi|b", "seed-1");
        assertEquals(0, CXXTEA.csig(RuntimeEnvironment.getApplication(), sign, "a|hi|b", "seed-1", "a", "b"));
        assertEquals(-1, CXXTEA.csig(RuntimeEnvironment.getApplication(), sign, "a|hi!|b", "seed-1", "a", "b"));
        assertEquals(-1, CXXTEA.csig(RuntimeEnvironment.getApplication(), sign, "a|hi|b", "seed-2", "a", "b"));
    }
}
