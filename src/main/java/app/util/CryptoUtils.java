/*
 * Hashes files and strings into hex digests and scrambles strings by XORing them with a key and
 * wrapping the bytes in Base64 NO_WRAP. hashString encodes its text and delegates to digestHex,
 * while hashFile streams the file through its own digest. Because XOR with the same key bytes
 * undoes itself, decodeBase64Xor retraces encodeBase64Xor in reverse. Failures are printed and
 * become null or a decoded fallback string, never a thrown exception.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import app.strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public final class CryptoUtils {

    static {
        StringDecoder.decode(241);
    }

    public static String hashFile(final File file) {
        final MessageDigest ms;
        FileInputStream in = null;
        try {
            ms = MessageDigest.getInstance(StringDecoder.decode(211));
            in = new FileInputStream(file);

            // Reads in 2048-byte chunks so a large file never sits in memory at once; readed
            // limits each update to the valid bytes of a partial chunk.
            byte[] buffer = new byte[2048];
            int readed;

            while ((readed = in.read(buffer)) != -1) {
                ms.update(buffer, 0, readed);
            }

            byte[] digest = ms.digest();

            StringBuilder result = new StringBuilder();

            for (int i = 0; i < digest.length; ++i) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString
                // gives ff rather than ffffffff.
                final int b = digest[i] & 0xff;
                final String hexString = Integer.toHexString(b);

                // A value below 16 gives one digit, e.g. 10 gives a, so a decoded padding string
                // goes first.
                if (hexString.length() == 1) {
                    result.append(StringDecoder.decode(212));
                }

                result.append(hexString);
            }

            return result.toString();
        } catch (final Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static String hashString(String str) {
        // Null or empty input returns null without hashing.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            return digestHex(str.getBytes(StringDecoder.decode(215)));
        } catch (final Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    public static String encodeBase64Xor(final String string, final String key) {
        try {
            return Base64.encodeToString(xorBytes(string.getBytes(StringDecoder.decode(216)), key.getBytes(StringDecoder.decode(217))), Base64.NO_WRAP);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // On failure, such as a null string or key, the decoded fallback string is returned rather
        // than null.
        return StringDecoder.decode(218);
    }

    public static String decodeBase64Xor(final String string, final String key) {
        try {
            // Base64 decoding comes first, then XOR with the key, then building the String.
            return new String(xorBytes(Base64.decode(string, Base64.NO_WRAP), key.getBytes(StringDecoder.decode(221))), StringDecoder.decode(222));
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return StringDecoder.decode(223);
    }

    public static String digestHex(final byte[] bytesOfMessage) {
        final MessageDigest md;
        try {
            md = MessageDigest.getInstance(StringDecoder.decode(213));
            md.reset();
            md.update(bytesOfMessage);
            byte[] digest = md.digest();
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                final int b = digest[i] & 0xff;
                final String hexString = Integer.toHexString(b);
                if (hexString.length() == 1) {
                    result.append(StringDecoder.decode(214));
                }
                result.append(hexString);
            }
            return result.toString();
        } catch (final Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    // XORs every byte of the input with each key byte in turn.
    public static byte[] xorBytes(final byte[] bytes, final byte[] key) {
        // Each pass builds a fresh array, so the caller's input is never modified, though an empty
        // key returns the input array itself. Passes compose, so key bytes 0x0F and 0x0F cancel
        // and leave the input unchanged.
        byte[] result = bytes;
        for (final byte keyByte : key) {
            byte[] temp = new byte[result.length];
            for (int i = 0; i < result.length; i++) {
                temp[i] = (byte) (result[i] ^ keyByte);
            }
            result = temp;
        }
        return result;
    }
}
