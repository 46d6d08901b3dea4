/*
 * Fixed-capacity last-in first-out pool backed by an array, where mPoolSize counts the filled
 * slots at the front.
 */
package app.util.compat;

import androidx.annotation.NonNull;

public class SimplePool<T> implements Pool<T> {
    public final Object[] mPool;
    public int mPoolSize;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.mPool = new Object[maxPoolSize];
    }

    @Override
    public T acquire() {
        int size = this.mPoolSize;
        if (size <= 0) {
            return null;
        }
        int last = size - 1;
        T instance = (T) this.mPool[last];
        // Clearing the slot drops the pool's reference to the instance being handed out.
        this.mPool[last] = null;
        this.mPoolSize--;
        return instance;
    }

    @Override
    public boolean release(@NonNull T instance) {
        // Checks by identity, not equals, across the filled slots, so release takes time linear in
        // the pool size.
        for (int i = 0; i < this.mPoolSize; i++) {
            if (this.mPool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        int size = this.mPoolSize;
        Object[] pool = this.mPool;
        // Example: with capacity 2, releasing A and B fills the pool, releasing C returns false,
        // and acquire then returns B.
        if (size >= pool.length) {
            return false;
        }
        pool[size] = instance;
        this.mPoolSize = size + 1;
        return true;
    }
}
