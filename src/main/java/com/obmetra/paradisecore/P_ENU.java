/*
 * A holder of constants and mutable static flags that the whole process reads and writes, plus
 * marker annotations that only document what kind of value a field holds. fromType turns a server
 * string into a post kind.
 */
package com.obmetra.paradisecore;

/**
 * Shared value kinds (annotation types, like LIVE_ENUM's) and a few app-wide flags.
 */
public class P_ENU {
    /** Account id of the subscription (official news) contact in the recent list. */
    public static final String subscriptionId = "subscription";
    /** Session id of the subscription contact's IM messages. */
    public static final String subscriptionSessionId = "subscription";
    /** Whether the current user may start a live. */
    public static boolean canBroadcast;
    /** Whether the current user is a broadcaster. */
    public static boolean isBroadcaster;
    public static boolean flagOne;
    public static boolean flagTwo;

    /** A message's limit kind (int). */
    public @interface MESSAGE_LIMIT_TYPE {
    }

    /** Whether a session's target may be messaged (string im_switch). */
    public @interface SESSION_TARGET_STATUS {
    }

    /** An image clip suffix (string). */
    public @interface IMAGE_CLIP {
    }

    /** A post's kind: 0 photo, 1 video, 2 audio, 3 text, 4 web link, 5 forward. */
    public @interface NEW_DYNAMIC_TYPE {
    }

    /** The kind of list a moments fragment shows (int). */
    public @interface DYNAMIC_FRAGMENT_TYPE {
    }

    /** The post kind of a server type string (a post is sent with its kind as "type"). */
    @NEW_DYNAMIC_TYPE
    public static int fromType(String type) {
        // "1" parses to 1 (video). A value that is not an int, including null and "", throws
        // NumberFormatException and gives 3 (text). A number outside 0 to 5, such as "9", is
        // returned as it is.
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 3;
        }
    }
}
