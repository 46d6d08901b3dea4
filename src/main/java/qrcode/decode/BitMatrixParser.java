/*
 * Reads the module grid of a square or rectangular symbol. The constructor validates the size,
 * picks the matching Version and copies the data regions into mappingBitMatrix with their borders
 * stripped. Callers then pull codewords through readUtahModule, which reads eight modules via
 * readModule. Each read also marks its position in readMappingMatrix, so that grid records which
 * modules have been consumed.
 */
package qrcode.decode;

import com.google.zxing.FormatException;

import grid.BitGrid;

public final class BitMatrixParser {
    /**
     * Data regions joined edge to edge; all reads index this grid, not the input.
     */
    public final BitGrid mappingBitMatrix;
    /**
     * Same size as mappingBitMatrix, and it gains a set bit at every position readModule visits.
     */
    public final BitGrid readMappingMatrix;
    public final Version version;

    public BitMatrixParser(BitGrid bitMatrix) throws FormatException {
        int dimension = bitMatrix.height;
        // Rejects heights outside 8 to 144, and odd heights, before any table lookup; width is
        // checked in readVersion.
        if (dimension < 8 || dimension > 144 || (dimension & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        this.version = readVersion(bitMatrix);
        this.mappingBitMatrix = extractDataRegion(bitMatrix);
        this.readMappingMatrix = new BitGrid(this.mappingBitMatrix.width, this.mappingBitMatrix.height);
    }

    private static Version readVersion(BitGrid bitMatrix) throws FormatException {
        int dimension = bitMatrix.height;
        int dimension2 = bitMatrix.width;
        if ((dimension & 1) != 0 || (dimension2 & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        // Both dimensions must match exactly. Each rows-by-columns pair occurs once in the table,
        // so at most one version fits; if none fits, a FormatException is thrown.
        for (Version version : Version.VERSIONS) {
            if (version.symbolSizeRows == dimension && version.symbolSizeColumns == dimension2) {
                return version;
            }
        }
        throw FormatException.getFormatInstance();
    }

    // Copies the modules of each data region, skipping the one-module border around it.
    private BitGrid extractDataRegion(BitGrid bitMatrix) {
        int symbolSizeRows = this.version.symbolSizeRows;
        if (bitMatrix.height != symbolSizeRows) {
            throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
        }
        int symbolSizeColumns = this.version.symbolSizeColumns;
        int dataRegionRows = this.version.dataRegionSizeRows;
        int dataRegionColumns = this.version.dataRegionSizeColumns;
        // Output size is the region count times the region size on each axis. For example, a 32 by
        // 32 symbol with 14 by 14 regions has 32/14 = 2 regions per axis and gives a 28 by 28
        // grid.
        BitGrid bitMatrix2 = new BitGrid((symbolSizeColumns / dataRegionColumns) * dataRegionColumns, (symbolSizeRows / dataRegionRows) * dataRegionRows);
        int y = 0;
        while (true) {
            int i2 = y;
            if (i2 >= symbolSizeRows / dataRegionRows) {
                return bitMatrix2;
            }
            int i3 = i2 * dataRegionRows;
            int x = 0;
            while (true) {
                int i4 = x;
                if (i4 < symbolSizeColumns / dataRegionColumns) {
                    int i5 = i4 * dataRegionColumns;
                    int y2 = 0;
                    while (true) {
                        int i6 = y2;
                        if (i6 < dataRegionRows) {
                            // Each region plus its border spans dataRegionRows + 2 source rows.
                            // With 14-row regions, region row 1, inner row 0 reads source row 16 +
                            // 0 + 1 = 17 and writes row 14.
                            int writeY = (dataRegionRows + 2) * i2;
                            int readY = (i6 + 1) + writeY;
                            int writeY2 = i3 + i6;
                            int x2 = 0;
                            while (true) {
                                int i7 = x2;
                                if (i7 < dataRegionColumns) {
                                    int writeX = (dataRegionColumns + 2) * i4;
                                    if (bitMatrix.get(writeX + i7 + 1, 0 + readY)) {
                                        bitMatrix2.set(i5 + i7, writeY2);
                                    }
                                    x2 = i7 + 1;
                                } else {
                                    y2 = i6 + 1;
                                    break;
                                }
                            }
                        } else {
                            x = i4 + 1;
                            break;
                        }
                    }
                } else {
                    y = i2 + 1;
                    break;
                }
            }
        }
    }

    // Negative positions wrap around to the opposite edge of the mapping matrix.
    public final boolean readModule(int row, int column, int numRows, int numColumns) {
        // With numRows 12, row -1 becomes 11 and column shifts by 4 - (16 & 7) = 4. With numRows
        // 14, the shift is 4 - (18 & 7) = 2.
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 7);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 7);
        }
        // Marks the position as read before returning its value; both grids take the column first.
        this.readMappingMatrix.set(column, row);
        return this.mappingBitMatrix.get(column, row);
    }

    // Reads the eight modules of the standard codeword shape into one byte.
    public final int readUtahModule(int row, int column, int numRows, int numColumns) {
        // Bits are collected most significant first, in this order: (row-2, col-2), (row-2,
        // col-1), (row-1, col-2), (row-1, col-1), (row-1, col), (row, col-2), (row, col-1), (row,
        // col). If only (row, col) is set, the result is 1; if only the first is set, it is 128.
        int currentByte2 = (readModule(row - 2, column - 2, numRows, numColumns) ? 1 : 0) << 1;
        if (readModule(row - 2, column - 1, numRows, numColumns)) {
            currentByte2 |= 1;
        }
        int currentByte3 = currentByte2 << 1;
        if (readModule(row - 1, column - 2, numRows, numColumns)) {
            currentByte3 |= 1;
        }
        int currentByte4 = currentByte3 << 1;
        if (readModule(row - 1, column - 1, numRows, numColumns)) {
            currentByte4 |= 1;
        }
        int currentByte5 = currentByte4 << 1;
        if (readModule(row - 1, column, numRows, numColumns)) {
            currentByte5 |= 1;
        }
        int currentByte6 = currentByte5 << 1;
        if (readModule(row, column - 2, numRows, numColumns)) {
            currentByte6 |= 1;
        }
        int currentByte7 = currentByte6 << 1;
        if (readModule(row, column - 1, numRows, numColumns)) {
            currentByte7 |= 1;
        }
        int currentByte8 = currentByte7 << 1;
        if (readModule(row, column, numRows, numColumns)) {
            currentByte8 |= 1;
        }
        return currentByte8;
    }
}
