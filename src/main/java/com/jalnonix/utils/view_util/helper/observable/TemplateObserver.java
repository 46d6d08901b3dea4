/*
 * Receives messages of type T from TemplateObservable.notifyObservers, always on the main thread.
 */
package com.jalnonix.utils.view_util.helper.observable;

public interface TemplateObserver<T> {

    void observerMessage(T msg);
}
