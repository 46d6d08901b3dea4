package api.internal;

// A no-op Runnable for use as a default value.
public final class NoOpRunnable implements Runnable {
    /**
     * Stateless, so a single shared instance is enough.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
