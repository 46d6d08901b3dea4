/*
 * Converts bytes to a single-line Base64 string and back; decode also accepts line breaks and
 * throws on malformed input.
 */
package codec;

import android.util.Base64;

/**
 * Bytes as text: Base64 without line breaks.
 */
public final class StringCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
