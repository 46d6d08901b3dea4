package subscription;

import io.reactivex.disposables.Disposable;

/** The running subscription of a ResultObserver; disposing it stops the delivery. */
public interface Subscription extends Disposable {
}
