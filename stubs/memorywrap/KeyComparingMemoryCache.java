// Stand-in for Universal-Image-Loader's FuzzyKeyMemoryCache: keeps one size of an image in memory.
package memorywrap;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

import memorycache.ImageMemoryCache;

public final class KeyComparingMemoryCache implements ImageMemoryCache {
    private final ImageMemoryCache cache;
    private final Comparator<String> keyComparator;

    public KeyComparingMemoryCache(ImageMemoryCache cache, Comparator<String> keyComparator) {
        this.cache = cache;
        this.keyComparator = keyComparator;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        synchronized (cache) {
            for (String cacheKey : cache.keys()) {
                if (keyComparator.compare(key, cacheKey) == 0) {
                    cache.remove(cacheKey);
                    break;
                }
            }
        }
        return cache.put(key, value);
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return cache.remove(key);
    }

    @Override
    public Collection<String> keys() {
        return cache.keys();
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
