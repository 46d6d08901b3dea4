/*
 * Checks the Java codec and the native XXTEA against each other in both directions, for strings
 * and for bytes.
 */
package com.jalnonix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratafen.c_cplusplus.CXXTEA;
import com.sysatia.XXTEAKEY;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's codec (CiphertextToDecode) over the native XXTEA: what one seals the other opens, with its key only. */
@RunWith(RobolectricTestRunner.class)
public class NativeCipherTest {
    @Test
    public void xxteaRoundTripBetweenJavaAndNative() {
        // JSON with non-ASCII text, so the round trip covers multi-byte UTF-8.
        String text = "{\"type\":100,\"data\":\"你好 attachment\"}";
        String sealed = CiphertextToDecode.getEncryptString(text);
        // Sealed in Java, then opened natively with the primary key.
        assertEquals(text, CXXTEA.decrypt(sealed, XXTEAKEY.primaryKey));
        assertEquals(text, CiphertextToDecode.getDecryptStringToString(sealed));
        // a wrong key gives no text
        assertNull(CiphertextToDecode.getDecryptStringToString(sealed, XXTEAKEY.secondaryKey));

        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        // Sealed natively as bytes and opened by the codec's one-argument byte decrypt, whose key
        // must then be the primary one.
        assertArrayEquals(plain, CiphertextToDecode.getDecrypt(CXXTEA.encryptByte(plain, XXTEAKEY.primaryKey)));
    }
}
