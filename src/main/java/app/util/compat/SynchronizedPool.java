/*
 * SimplePool whose acquire and release run under a private lock object, so concurrent calls take
 * turns over the array and count.
 */
package app.util.compat;

import androidx.annotation.NonNull;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object mLock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.mLock = new Object();
    }

    @Override
    public final T acquire() {
        T instance;
        synchronized (this.mLock) {
            instance = super.acquire();
        }
        return instance;
    }

    @Override
    public final boolean release(@NonNull T instance) {
        boolean release;
        // The duplicate scan and the insert share one lock hold, so two threads cannot both pool
        // the same instance.
        synchronized (this.mLock) {
            release = super.release(instance);
        }
        return release;
    }
}
