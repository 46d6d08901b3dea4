/*
 * LRU cache holding up to 20 entries with Integer keys for a MediaQueue; when an entry is evicted
 * for space, its key is appended to the queue's itemsBuffer.
 */
package app.cast.media;

import android.util.LruCache;

import com.google.android.gms.common.internal.Preconditions;

public final class PendingItemCache extends LruCache {
    public final MediaQueue owner;
    public PendingItemCache(MediaQueue mediaQueue) {
        super(20);
        this.owner = mediaQueue;
    }
    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Integer num = (Integer) key;
        // only evicted entries are remembered
        if (evicted) {
            MediaQueue mediaQueue = this.owner;
            // itemsBuffer must already exist when an eviction happens.
            Preconditions.checkNotNull(mediaQueue.itemsBuffer);
            mediaQueue.itemsBuffer.add(num);
        }
    }
}
