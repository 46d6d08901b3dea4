/*
 * Builds exp and log tables once for the field and performs multiplication and inversion by table
 * lookup. GaloisPoly uses these for its coefficient arithmetic.
 */
package app.reedsolomon;

/**
 * Arithmetic in GF(929), using 3 as the generator for the exp/log tables.
 */
public final class GaloisField {

    public static final GaloisField instance = new GaloisField();

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly one;
    public final GaloisPoly zero;

    public GaloisField() {
        super();
        expTable = new int[929];
        logTable = new int[929];
        int i = 1;
        for (int index = 0; index < 929; index++) {
            expTable[index] = i;
            i = (i * 3) % 929;
        }
        // Only indices 0 to 927 are written back, because expTable[928] is 1 again and would
        // overwrite logTable[1] = 0. logTable[0] is never set, which is why multiply and inverse
        // handle zero separately.
        for (int index = 0; index < 928; index++) {
            logTable[expTable[index]] = index;
        }
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    public final int inverse(int i) {
        if (i != 0) {
            // The inverse is 3^(928 - log x). For example, inverse(3) = expTable[927] = 310, since
            // 3 * 310 = 930 = 1 mod 929.
            return expTable[928 - logTable[i]];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int x, int y) {
        if (x != 0 && y != 0) {
            int[] logs = logTable;
            // Logs add modulo 928: multiply(3, 9) = expTable[1 + 2] = 27.
            return expTable[(logs[x] + logs[y]) % 928];
        }
        return 0;
    }
}
