// Stand-in for Universal-Image-Loader's MemoryCache: bitmaps kept in memory by key.
package memorycache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface ImageMemoryCache {
    boolean put(String key, Bitmap value);

    Bitmap get(String key);

    Bitmap remove(String key);

    Collection<String> keys();

    void clear();
}
