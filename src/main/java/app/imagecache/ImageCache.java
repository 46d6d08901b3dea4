/*
 * Contract for a bitmap cache keyed by strings: add, look up, remove and list keys.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface ImageCache {
    public boolean put(Bitmap bitmap, String key);
    public Bitmap get(String url);

    public Bitmap remove(String key);
    public Collection<String> keys();


}
