/*
 * A typed broadcast channel: notifyChanged hands each value unchanged to the base class's
 * notifyObservers.
 */
package com.obmetra.paradise.server;

import com.jalnonix.utils.view_util.helper.observable.TemplateObservable;

/**
 * One of the app's broadcast channels: observers registered here hear every value passed to
 * notifyChanged, on the main thread.
 */
public class ServerObservable<T> extends TemplateObservable<T> {

    public ServerObservable() {
        // The base constructor gets null; what that argument means is decided by
        // TemplateObservable.
        super(null);
    }

    public void notifyChanged(T value) {
        notifyObservers(value);
    }
}
