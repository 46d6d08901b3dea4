/*
 * Declares the listener for the app moving between foreground and background; the class holds no
 * state itself.
 */
package applifecycle;

/**
 * The app's foreground/background switches, as lifecycle.Foreground reports them.
 */
public final class AppStateTracker {

    /** Told when the app's last screen left the foreground, and when a screen came back. */
    public interface AppLifecycleListener {
        void onForeground();

        void onBackground();
    }
}
