/*
 * Encrypts and decrypts byte arrays with XXTEA. Bytes are packed into little-endian 32-bit words,
 * and encryption appends a word holding the plain length. Decryption reads that word back to
 * recover the exact length, or rejects the data when it does not fit. btea runs the rounds in
 * place on the word array, and key16 turns any key into four words.
 */
package codec;

/**
 * XXTEA (corrected block TEA) over bytes: the key's first 16 bytes (zero-padded), little-endian
 * words, and the plain length kept in the last word, as the native library does it.
 */
public final class XxteaCodec {

    private static final int DELTA = 0x9E3779B9;

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        // Five plain bytes become two data words plus a length word holding 5, so the output is 12
        // bytes.
        int[] v = toInts(data, true);
        btea(v, toInts(key16(key), false), true);
        return toBytes(v, v.length * 4);
    }

    /**
     * Null when the data are no XXTEA text of that key (wrong size or length word).
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        // Ciphertext must be whole words, and at least two of them: one data word and the length
        // word.
        if (data.length < 8 || data.length % 4 != 0) {
            return null;
        }
        int[] v = toInts(data, false);
        btea(v, toInts(key16(key), false), false);
        int n = v[v.length - 1];
        // For 12 bytes, v has three words and max is 8, so only lengths 5 to 8 fit the two data
        // words.
        int max = (v.length - 1) * 4;
        if (n < max - 3 || n > max) {
            return null;
        }
        return toBytes(v, n);
    }

    private static byte[] key16(byte[] key) {
        byte[] k = new byte[16];
        System.arraycopy(key, 0, k, 0, Math.min(key.length, 16));
        return k;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
    }

    private static void btea(int[] v, int[] k, boolean encrypt) {
        int n = v.length - 1;
        int y, z, sum, e, p;
        // Shorter arrays get more rounds; three words give 6 + 17 = 23.
        int q = 6 + 52 / v.length;
        if (encrypt) {
            z = v[n];
            sum = 0;
            while (q-- > 0) {
                sum += DELTA;
                e = sum >>> 2 & 3;
                for (p = 0; p < n; p++) {
                    y = v[p + 1];
                    z = v[p] += mx(sum, y, z, p, e, k);
                }
                y = v[0];
                z = v[n] += mx(sum, y, z, p, e, k);
            }
        } else {
            y = v[0];
            // Starts from the sum that the last encryption round reached and steps down to zero;
            // int overflow wraps the same way in both directions.
            sum = q * DELTA;
            while (sum != 0) {
                e = sum >>> 2 & 3;
                for (p = n; p > 0; p--) {
                    z = v[p - 1];
                    y = v[p] -= mx(sum, y, z, p, e, k);
                }
                z = v[n];
                y = v[0] -= mx(sum, y, z, p, e, k);
                sum -= DELTA;
            }
        }
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        int words = (data.length + 3) / 4;
        int[] v = new int[withLength ? words + 1 : words];
        for (int i = 0; i < data.length; i++) {
            v[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        if (withLength) {
            v[words] = data.length;
        }
        return v;
    }

    private static byte[] toBytes(int[] v, int n) {
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return out;
    }
}
