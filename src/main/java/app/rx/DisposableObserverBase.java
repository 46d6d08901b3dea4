/*
 * Base observer that keeps its single upstream Disposable in an atomic slot so it can be disposed
 * from any thread; subclasses supply the remaining Observer and Disposable methods.
 */
package app.rx;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;

public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        Class<? extends DisposableObserverBase> subscriberClass = getClass();
        if (d == null) {
            throw new NullPointerException("next is null");
        }

        // The first Disposable wins the slot and a later one is disposed at once. A protocol error
        // is reported unless the slot holds the DISPOSED marker, which means this observer was
        // disposed before subscribing.
        while (!this.subscription.compareAndSet(null, d)) {
            // The slot was cleared in between: try again
            if (this.subscription.get() == null) {
                continue;
            }

            d.dispose();
            if (this.subscription.get() != DisposableHelper.DISPOSED) {
                String name = subscriberClass.getName();
                RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
            }
            break;
        }
    }

    @Override
    public final void dispose() {
        // Swaps in the DISPOSED marker and disposes the stored upstream, so any later onSubscribe
        // disposes its argument without error.
        DisposableHelper.dispose(this.subscription);
    }
}
