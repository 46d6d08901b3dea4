// Stand-in for Universal-Image-Loader's BaseImageDecoder: decodes an image stream to a bitmap.
package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class DefaultImageDecoder {
    public Bitmap decode(InputStream in, BitmapFactory.Options options) {
        // No sampling to a target size and no EXIF rotation, both of which BaseImageDecoder
        // applies.
        return BitmapFactory.decodeStream(in, null, options);
    }
}
