/*
 * Keeps a list of observers guarded by the instance lock and fans each message out to them on the
 * main thread. A notifyObservers call made off the main thread reposts itself to the main looper.
 * On that thread the list is copied under the lock and observers run outside it. An observer can
 * therefore register or unregister during delivery without a ConcurrentModificationException.
 */
package com.jalnonix.utils.view_util.helper.observable;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers of one kind of message; messages reach them on the main thread.
 */
public class TemplateObservable<T> {

    /** Who the observable belongs to. */
    public final Object owner;
    private final List<TemplateObserver> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TemplateObservable() {
        // owner is null for observables made this way.
        this(null);
    }

    public TemplateObservable(Object owner) {
        this.owner = owner;
    }

    public synchronized void registerObserver(TemplateObserver<?> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            // The contains check keeps each observer at most once, so one message reaches it once
            // even if registered twice.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    @SuppressWarnings("unchecked")
    public void notifyObservers(final T msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> notifyObservers(msg));
            return;
        }
        List<TemplateObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (TemplateObserver observer : copy) {
            observer.observerMessage(msg);
        }
    }
}
