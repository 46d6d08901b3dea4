/*
 * Formats a throwable as short text: class name and message between decoded separators, then at
 * most ten stack frames, each followed by a separator.
 */
package app.util;

import app.strings.StringDecoder;

public final class ThrowableFormatter {

    public static String firstLabel = StringDecoder.decode(343);
    public static String secondLabel = StringDecoder.decode(344);
    public static String thirdLabel = StringDecoder.decode(345);

    static {
        StringDecoder.decode(346);
        StringDecoder.decode(347);
        StringDecoder.decode(348);
    }

    public static String stackTraceToString(final Throwable throwable) {
        final StringBuilder result = new StringBuilder();
        try {
            // A null message appends the text null, as StringBuilder.append does for a null
            // String.
            result.append(throwable.getClass().getName())
                    .append(StringDecoder.decode(339))
                    .append(throwable.getMessage())
                    .append(StringDecoder.decode(340));
            int count = 0;
            final StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace != null && stackTrace.length != 0) {
                // Only the first 10 frames are written.
                for (final StackTraceElement element : stackTrace) {
                    // count rises on every check, so the eleventh frame hits break; a three-frame
                    // trace writes all three.
                    if (count++ < 10) {
                        result.append(element.toString());
                        result.append(StringDecoder.decode(341));
                    } else {
                        break;
                    }
                }

                return result.toString();
            } else {
                return result.toString();
            }
        } catch (final Exception x) {
            x.printStackTrace();
        }
        return StringDecoder.decode(342);
    }
}
