/*
 * Pairs a codeword array, kept as passed in, with its number of data codewords.
 */
package qrcode.decode;

public final class DataBlock {
    public final byte[] codewords;
    public final int numDataCodewords;

    public DataBlock(int numDataCodewords2, byte[] codewords2) {
        this.numDataCodewords = numDataCodewords2;
        this.codewords = codewords2;
    }
}
