/*
 * Shared base for ImageCache implementations that keep bitmaps behind java.lang.ref.Reference
 * objects in a synchronized map keyed by string, so an entry can read as empty once its bitmap is
 * collected. It supplies keys(), which returns a snapshot of the current keys, and getBitmap,
 * which dereferences one entry. Concrete subclasses must provide put, get and remove.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseImageCache implements ImageCache {

    /**
     * 8 * 1024 * 1024 evaluates to 8,388,608.
     */
    public final int maxSize = 8 * 1024 * 1024;

    public final AtomicInteger currentSize = new AtomicInteger();
    /**
     * The map is raw; getBitmap expects every value to be a Reference to a Bitmap and casts it.
     */
    public final Map referenceMap = Collections.synchronizedMap(new HashMap());
    public final List<Bitmap> bitmapList = Collections.synchronizedList(new LinkedList<>());

    @Override
    public final Collection<String> keys() {
        // Iterating a synchronized map's key view requires holding the map's lock. Copying into a
        // new HashSet lets callers iterate without that lock and without seeing later changes.
        synchronized (referenceMap) {
            return new HashSet<>(referenceMap.keySet());
        }

    }

    // Returns null when no entry exists or the referenced bitmap has been collected
    public final Bitmap getBitmap(String key) {
        Bitmap result = null;
        // A value that is not a Reference throws ClassCastException here.
        Reference<Bitmap> reference = (Reference<Bitmap>) referenceMap.get(key);
        if (reference != null) {
            result = reference.get();
        }
        return result;
    }
}
