// Stand-in for Universal-Image-Loader's WeakMemoryCache: keeps bitmaps until the VM needs the memory.
package memory;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import memorycache.ImageMemoryCache;

public final class UnboundMemoryCache implements ImageMemoryCache {
    private final Map<String, Reference<Bitmap>> map = new HashMap<>();

    @Override
    public synchronized boolean put(String key, Bitmap value) {
        map.put(key, new WeakReference<>(value));
        return true;
    }

    @Override
    public synchronized Bitmap get(String key) {
        Reference<Bitmap> ref = map.get(key);
        return ref == null ? null : ref.get();
    }

    @Override
    public synchronized Bitmap remove(String key) {
        Reference<Bitmap> ref = map.remove(key);
        return ref == null ? null : ref.get();
    }

    @Override
    public synchronized Collection<String> keys() {
        return new ArrayList<>(map.keySet());
    }

    @Override
    public synchronized void clear() {
        map.clear();
    }
}
