/*
 * Decodes a stream into an RGB_565 bitmap, rewinding it first when mark/reset is supported.
 * Returns null if decoding runs out of memory.
 */
package image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
  public static Bitmap decodeStream(InputStream is) {
    BitmapFactory.Options o = new BitmapFactory.Options();
    // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
    o.inPreferredConfig = Bitmap.Config.RGB_565;
    try {
      if (is.markSupported()) {
        // A failed reset is only logged, and decoding then starts from the stream's current
        // position.
        is.reset();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      return BitmapFactory.decodeStream(is, null, o);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return null;
    }
  }
}
