/*
 * Lets a subscriber work with Subscription and onResult instead of RxJava's Disposable and onNext.
 * Implementers still supply onError and onComplete.
 */
package reactive;

import io.reactivex.Observer;
import subscription.Subscription;

/** An Observer that takes each result in onResult and its subscription as a Subscription. */
public interface ResultObserver extends Observer<Object> {
    void onResult(Object result);

    void onSubscribe(Subscription subscription);

    /**
     * Wraps the Disposable so that disposing the Subscription disposes the RxJava stream and
     * isDisposed reflects it.
     */
    @Override
    default void onSubscribe(io.reactivex.disposables.Disposable d) {
        onSubscribe(new Subscription() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        });
    }

    @Override
    default void onNext(Object result) {
        onResult(result);
    }
}
