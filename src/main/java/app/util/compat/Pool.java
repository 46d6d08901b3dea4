package app.util.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * acquire gives null when nothing is pooled; release reports whether the instance was taken.
 */
public interface Pool<T> {
    @Nullable
    T acquire();

    boolean release(@NonNull T instance);
}
