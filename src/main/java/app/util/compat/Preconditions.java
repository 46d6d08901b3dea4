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

    // The Kotlin checks R8 merged in here, as the app's compiled Kotlin calls them.

    /** A value that must be there (Kotlin's !!): null throws NullPointerException. */
    public static void checkNotNull(@Nullable Object arg) {
        if (arg == null) {
            throw new NullPointerException();
        }
    }

    /** A non-null parameter: null throws NullPointerException naming it. */
    public static void checkNotNullParameter(@Nullable Object arg, @NonNull String paramName) {
        if (arg == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** A value a non-null expression gave: null throws NullPointerException naming it. */
    public static void checkNotNullExpressionValue(@Nullable Object value, @NonNull String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitializedPropertyAccessException(@NonNull String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Equality as Kotlin's ==: both null, or a.equals(b). */
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
