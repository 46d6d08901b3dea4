package app.util.compat;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class Preconditions {
    /**
     * The message comes first and the condition second, the reverse of the usual order.
     */
    public static void checkArgument(@NonNull String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @IntRange(from = 0)
    public static void checkNonNegative(int value) {
        // Zero passes. The exception carries no message.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    @NonNull
    public static void checkNotNull(@Nullable Object arg, @NonNull String errorMessage) {
        // Throws NullPointerException rather than IllegalArgumentException, with the given
        // message.
        if (arg == null) {
            throw new NullPointerException(errorMessage);
        }
    }
}
