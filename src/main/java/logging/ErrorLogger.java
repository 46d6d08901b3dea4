/*
 * Static logging helpers that tag each message with the given class's simple name. d logs at debug
 * level, log and warn at warning level, and logError and error at error level.
 */
package logging;

import android.util.Log;

/**
 * Logs a class's misuse or error under the class's simple name.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void d(Class<?> cls, String message) {
        // cls must not be null, since getSimpleName is called on it.
        Log.d(cls.getSimpleName(), message);
    }

    public static void log(Class<?> cls, String message) {
        Log.w(cls.getSimpleName(), message);
    }

    public static void warn(Class<?> cls, String message) {
        Log.w(cls.getSimpleName(), message);
    }

    public static void logError(Class<?> cls, String message) {
        Log.e(cls.getSimpleName(), message);
    }

    public static void error(Class<?> cls, String message) {
        Log.e(cls.getSimpleName(), message);
    }
}
