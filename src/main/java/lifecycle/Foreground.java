/*
 * Tracks whether any activity of the app is visible, once registered as the application's
 * lifecycle callbacks. It counts starts against stops. Listeners hear onForeground only when the
 * count goes from 0 to 1, and onBackground only when it goes from 1 to 0. instance is never
 * assigned in this class.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import applifecycle.AppStateTracker;

/**
 * Counts the started screens: the first start tells the listeners "foreground", the last stop
 * "background".
 */
public final class Foreground implements Application.ActivityLifecycleCallbacks {
    /**
     * A static slot for the shared tracker, which stays null until assigned elsewhere.
     */
    public static Foreground instance;

    /**
     * Copy-on-write, so a listener may add or remove listeners while an event loop walks a
     * snapshot, without ConcurrentModificationException.
     */
    public final List<AppStateTracker.AppLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The number of activities between onStart and onStop, which never drops below zero.
     */
    public int startedCount;

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        // Example: A starts (count 1, foreground sent), then B starts over A (2, nothing sent),
        // then A stops (1, nothing sent).
        if (startedCount == 1) {
            for (AppStateTracker.AppLifecycleListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The guard keeps a stop without a counted start, such as one for an activity started
        // before registration, from driving the count negative.
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (AppStateTracker.AppLifecycleListener listener : listeners) {
                    listener.onBackground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
