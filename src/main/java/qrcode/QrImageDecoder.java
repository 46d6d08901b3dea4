/*
 * Encodes text as a QR matrix with zxing and copies it pixel by pixel into a black-and-white ARGB
 * bitmap.
 */
package qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws a text as a QR code bitmap (zxing), sized for the share card.
 */
public final class QrImageDecoder {
    public Context context;
    /**
     * The requested width and height in pixels. Change it before calling encodeAsBitmap.
     */
    public int size = 360;

    /**
     * Null text is encoded as "". WriterException passes to the caller when zxing cannot encode
     * the text.
     */
    public Bitmap encodeAsBitmap(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text == null ? "" : text, BarcodeFormat.QR_CODE, size, size);
        // The size is read back from the matrix rather than assumed to be `size`, so the bitmap
        // always matches what zxing returned.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The pixels are stored row by row, so (x, y) goes to index y*w + x. setPixels
                // reads them back with stride w.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
