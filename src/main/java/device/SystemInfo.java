package device;

/**
 * What is known about the device: the GL renderer once a GL surface has drawn.
 */
public final class SystemInfo {
    /**
     * Null until something assigns it; one static value for the whole process, with no
     * synchronization.
     */
    public static String glRenderer;
}
