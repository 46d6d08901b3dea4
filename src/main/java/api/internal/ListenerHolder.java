package api.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A container associated with a single listener and its key.
 *
 * @param <L> The type of the listener associated with the Holder.
 */
@KeepForSdk
public final class ListenerHolder<L> {

    /**
     * Volatile so writes from one thread are visible to readers on other threads without locking.
     */
    @Nullable
    public volatile L listener;

    @Nullable public volatile ListenerKey<L> listenerKey;

    /**
     * Identifies a listener by its identity together with a string key.
     */
    @KeepForSdk
    public static final class ListenerKey<L> {

        public final L listener;
        public final String key;

        /**
         * Constructs a new ListenerKey.
         *
         * @param listener the associated listener
         */
        @KeepForSdk
        public ListenerKey(com.google.android.gms.cast.k0_2 listener) {
            // The key holds this listener by identity; equality below uses ==, not equals().
            this.listener = (L) listener;
            this.key = "castDeviceControllerListenerKey";
        }

        @Override
        @KeepForSdk
        public final boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ListenerKey)) {
                return false;
            }
            ListenerKey<?> otherKey = (ListenerKey<?>) object;
            // Two keys match only when they wrap the same listener instance and have equal
            // strings.
            return listener == otherKey.listener && key.equals(otherKey.key);
        }

        @Override
        @KeepForSdk
        public final int hashCode() {
            // Uses identity hashing so it stays consistent with the == comparison in equals.
            return 31 * System.identityHashCode(listener) + key.hashCode();
        }
    }
}
