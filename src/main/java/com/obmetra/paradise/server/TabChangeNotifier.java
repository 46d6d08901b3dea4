/*
 * Keeps a list of Runnables and runs each one, in registration order, whenever notifyTabChanged is
 * called on the shared instance.
 */
package com.obmetra.paradise.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners that the main screen switched its tab (players and popups of the
 * page left behind stop).
 */
public final class TabChangeNotifier {
    public static TabChangeNotifier instance;

    /**
     * A CopyOnWriteArrayList iterates over a snapshot, so a listener may unregister itself or
     * others while notifyTabChanged is looping without breaking it.
     */
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static TabChangeNotifier getInstance() {
        if (instance == null) {
            instance = new TabChangeNotifier();
        }
        return instance;
    }

    public void register(Runnable listener, boolean register) {
        // Removing first keeps a listener in the list at most once; register(listener, false) only
        // removes, and registering again moves it to the end.
        listeners.remove(listener);
        if (register) {
            listeners.add(listener);
        }
    }

    public void notifyTabChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
