/*
 * Encodes a non-empty string as a Data Matrix symbol and scales it into an output bit matrix of
 * the requested size. Method b runs the text through a table of six encoders that pass control to
 * each other through ctx.e. It then pads the codewords to the chosen symbol's data size, appends
 * error correction per block, places the codewords diagonally into placer.d, and frames each
 * region with solid and alternating edges in bm. Finally it copies bm into the output with an
 * integer scale and a centring offset. A static root check with its own cached result shares no
 * state with the encoder.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.io.File;

import s4.s_2;

public final class DataMatrixWriter implements i8.n_2 {

    /**
     * Three-state cache for isDeviceRooted: -1 means not yet checked, 1 a positive answer and 0 a
     * negative one.
     */
    public static int rootCache = -1;

    /**
     * Only the first call scans the directories and stores its answer; later calls return the
     * cached value without touching the file system. An exception during the scan ends the loop
     * and caches false.
     */
    public static boolean isDeviceRooted() {
        if (rootCache == 1) return true;
        if (rootCache == 0) return false;

        String[] paths = { "/bin", "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (String path : paths) {
                if (new File(path + "").exists()) {
                    rootCache = 1;
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        rootCache = 0;
        return false;
    }

    @Override
    public o8.b_2 b(String contents, BarcodeFormat format, int width, int height) {
        // A null string fails here with NullPointerException before any other check. The format
        // must be DATA_MATRIX and both sizes zero or more; zero is accepted.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        } else if (width >= 0 && height >= 0) {
            SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
            // Encoder table indexed by the values written to ctx.e, so its order must match those
            // indexes and the checks for 0, 4 and 5 further down.
            u8.e_2[] enc = {
                    new s_2(),
                    new q5.e_2(),
                    new u8.i_2(),
                    new u8.j_2(),
                    new u8.d_2(),
                    new u8.a_2()
            };
            u8.f_2 ctx = new u8.f_2(contents);
            ctx.b = shape;

            if (contents.startsWith("") && contents.endsWith("")) {
                ctx.d('ì');
                ctx.g = 2;
                ctx.d += 7;
            } else if (contents.startsWith("") && contents.endsWith("")) {
                ctx.d('í');
                ctx.g = 2;
                ctx.d += 7;
            }

            // Encoding starts with enc[0]. After each call a non-negative ctx.e names the next
            // encoder and is reset to -1 so the switch happens once; -1 keeps the current encoder.
            int encIdx = 0;
            while (ctx.b()) {
                enc[encIdx].a(ctx);
                int newIdx = ctx.e;
                if (newIdx >= 0) {
                    ctx.e = -1;
                    encIdx = newIdx;
                }
            }

            StringBuilder cw = ctx.c;
            // len is taken before ctx.c runs, while limit is read from ctx.f only after it.
            int len = cw.length();
            ctx.c(cw.length());
            int limit = ctx.f.b;
            if (len < limit) {
                // The extra 'þ' codeword is added only when room remains and the loop ended in an
                // encoder other than indexes 0, 4 and 5.
                if (encIdx != 0 && encIdx != 5 && encIdx != 4) {
                    ctx.d('þ');
                }
            }
            if (cw.length() < limit) {
                cw.append('\u0081');
            }
            while (cw.length() < limit) {
                int r = (149 * (cw.length() + 1)) % 253 + 130;
                if (r > 254) r -= 254;
                cw.append((char) r);
            }

            String codewords = cw.toString();
            // The symbol is picked from the padded length and shape; its data size symbol.b must
            // equal that length exactly, or the exception below is thrown.
            u8.h_2 symbol = u8.h_2.f(codewords.length(), shape, null, null);
            int[] factorSets = u8.g_2.a;
            int dataCwLen = symbol.b;
            int eccLen = symbol.c;
            if (codewords.length() != dataCwLen) {
                throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
            } else {
                StringBuilder eccBuf = new StringBuilder(eccLen + dataCwLen);
                eccBuf.append(codewords);
                int numBlocks = symbol.c();
                if (numBlocks == 1) {
                    eccBuf.append(u8.g_2.a(eccLen, codewords));
                } else {
                    // With several blocks the buffer is stretched to data plus error-correction
                    // length, so setCharAt can write interleaved error codewords past the data.
                    eccBuf.setLength(eccBuf.capacity());
                    int[] bd = new int[numBlocks], bec = new int[numBlocks];
                    for (int i = 0; i < numBlocks; i++) {
                        bd[i] = symbol.a(i + 1);
                        bec[i] = symbol.h;
                    }
                    // Error correction is computed per interleaved block
                    for (int i = 0; i < numBlocks; i++) {
                        StringBuilder ddBuf = new StringBuilder(bd[i]);
                        // Block i takes every numBlocks-th data codeword starting at i. Its error
                        // codewords return to offsets dataCwLen + i, dataCwLen + i + numBlocks and
                        // so on. With two blocks, data 0, 2, 4 form block 0 and its results fill
                        // the even offsets after the data.
                        for (int k = i; k < dataCwLen; k += numBlocks) {
                            ddBuf.append(codewords.charAt(k));
                        }
                        String mem = u8.g_2.a(bec[i], ddBuf.toString());
                        for (int k = i, m = 0; k < bec[i] * numBlocks; k += numBlocks, m++) {
                            eccBuf.setCharAt(dataCwLen + k, mem.charAt(m));
                        }
                    }
                }

                int mapW = symbol.d * symbol.b();
                int mapH = symbol.e * symbol.e();
                u8.c_2 placer = new u8.c_2(eccBuf.toString(), mapW, mapH);
                // Placement starts at row 4, column 0 with codeword index b at 0. Each outer pass
                // first tests four corner cases that fire only at set positions and widths, then
                // walks one diagonal up-right and one down-left.
                int x = 0, y = 4, b = 0;

                do {
                    int w = placer.c, h = placer.b;
                    byte[] m = placer.d;
                    if (y == h && x == 0) { placer.a(h - 1, 0, b, 1); placer.a(h - 1, 1, b, 2); placer.a(h - 1, 2, b, 3); placer.a(0, w - 2, b, 4); placer.a(0, w - 1, b, 5); placer.a(1, w - 1, b, 6); placer.a(2, w - 1, b, 7); placer.a(3, w - 1, b, 8); b++; }
                    if (y == h - 2 && x == 0 && w % 4 != 0) { placer.a(h - 3, 0, b, 1); placer.a(h - 2, 0, b, 2); placer.a(h - 1, 0, b, 3); placer.a(0, w - 4, b, 4); placer.a(0, w - 3, b, 5); placer.a(0, w - 2, b, 6); placer.a(0, w - 1, b, 7); placer.a(1, w - 1, b, 8); b++; }
                    if (y == h - 2 && x == 0 && w % 8 == 4) { placer.a(h - 3, 0, b, 1); placer.a(h - 2, 0, b, 2); placer.a(h - 1, 0, b, 3); placer.a(0, w - 2, b, 4); placer.a(0, w - 1, b, 5); placer.a(1, w - 1, b, 6); placer.a(2, w - 1, b, 7); placer.a(3, w - 1, b, 8); b++; }
                    if (y == h + 4 && x == 2 && w % 8 == 0) { placer.a(h - 1, 0, b, 1); placer.a(h - 1, w - 1, b, 2); placer.a(0, w - 3, b, 3); placer.a(0, w - 2, b, 4); placer.a(0, w - 1, b, 5); placer.a(1, w - 3, b, 6); placer.a(1, w - 2, b, 7); placer.a(1, w - 1, b, 8); b++; }
                    do {
                        // A negative cell in placer.d is treated as still empty, so only such
                        // cells take the next codeword. Positions outside the map are skipped but
                        // still advance the walk.
                        if (y < h && x >= 0 && m[y * w + x] < 0) placer.b(y, x, b++);
                        y -= 2; x += 2;
                        if (y < 0 || x >= w) break;
                    } while (true);
                    y++; x += 3;
                    do {
                        if (y >= 0 && x < w && m[y * w + x] < 0) placer.b(y, x, b++);
                        y += 2; x -= 2;
                        if (y >= h || x < 0) break;
                    } while (true);
                    y += 3; x++;
                } while (y < h || x < w);

                // If the bottom-right cell is still empty after placement, it and the cell at row
                // h - 2, column w - 2 are set to 1.
                if (placer.d[placer.c * placer.b - 1] < 0) {
                    placer.d[placer.c * placer.b - 1] = 1;
                    placer.d[placer.c * (placer.b - 2) + placer.c - 2] = 1;
                }

                mapW = symbol.d * symbol.b();
                mapH = symbol.e * symbol.e();
                // bm is symbol.d() wide. Its height adds two edge rows to each band of symbol.e
                // data rows, which yy tracks as it runs ahead of row.
                j9.b_2 bm = new j9.b_2(symbol.d(), symbol.e() * symbol.e + (symbol.e() << 1));
                int yy = 0;
                for (int row = 0; row < mapH; row++) {
                    // Before the first data row of each region, an alternating row is written that
                    // is set at even columns.
                    if (row % symbol.e == 0) {
                        int col = 0;
                        for (int d = 0; d < symbol.d(); d++) {
                            bm.c(col++, yy, d % 2 == 0);
                        }
                        yy++;
                    }
                    int col = 0;
                    // Each data row gets a set column before every region and, after it, a column
                    // set only on even rows, so col gains two extra per region.
                    for (int d = 0; d < mapW; d++) {
                        if (d % symbol.d == 0) {
                            bm.c(col++, yy, true);
                        }
                        bm.c(col++, yy, placer.d[row * placer.c + d] == 1);
                        if (d % symbol.d == symbol.d - 1) {
                            bm.c(col++, yy, row % 2 == 0);
                        }
                    }
                    yy++;
                    // After the last row of each region, a fully set row closes it.
                    if (row % symbol.e == symbol.e - 1) {
                        int edgeCol = 0;
                        for (int d = 0; d < symbol.d(); d++) {
                            bm.c(edgeCol++, yy, true);
                        }
                        yy++;
                    }
                }

                int bmW = bm.b, bmH = bm.c;

                // Calculate scale and padding
                int scaleDiffX = Math.max(width, bmW) / bmW;
                int scaleDiffY = Math.max(height, bmH) / bmH;
                // Both ratios are at least 1 because max keeps the numerator no smaller than the
                // bitmap. For example, a 100 by 80 request with a 12 by 12 bitmap gives 8 and 6,
                // so scale is 6, with origins (100 - 72) / 2 = 14 and (80 - 72) / 2 = 4.
                int scale = Math.min(scaleDiffX, scaleDiffY);

                int originX = (Math.max(width, bmW) - bmW * scale) / 2;
                int originY = (Math.max(height, bmH) - bmH * scale) / 2;

                // Generate output matrix — shrink if needed
                o8.b_2 output;
                int outW, outH;
                // If either requested side is below the bitmap, scale is already 1, and the output
                // takes the bitmap's own size at origin 0.
                if (height < bmH || width < bmW) {
                    outW = bmW; outH = bmH;
                    originX = 0; originY = 0;
                } else {
                    outW = width; outH = height;
                }
                output = new o8.b_2(outW, outH);

                // Clear the output matrix
                int[] bits = output.d;
                for (int i = 0; i < bits.length; i++) { bits[i] = 0; }

                // Write each module, scaled up to the output size
                for (int ib = 0, iyb = originY; ib < bmH; ib++, iyb += scale) {
                    for (int jb = 0, ixb = originX; jb < bmW; jb++, ixb += scale) {
                        // Each set module calls output.g with its scaled corner and scale as both
                        // extents; unset modules keep the cleared zeros.
                        if (bm.a(jb, ib) == 1) {
                            output.g(ixb, iyb, scale, scale);
                        }
                    }
                }
                return output;
            }
        } else {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "" + height);
        }
    }
}
