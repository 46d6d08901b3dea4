/*
 * Turns parseUrl into an RxJava ObservableOnSubscribe, so it can be passed to Observable.create.
 */
package reactive;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** An ObservableCreate source that produces its results through a ResultEmitter. */
public interface ResultSource extends ObservableOnSubscribe<Object> {
    void parseUrl(ResultEmitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        // Each emit becomes onNext and complete becomes onComplete, so parseUrl must call complete
        // to end the stream. There is no error method, so a failure can only surface as an
        // exception thrown out of parseUrl.
        parseUrl(new ResultEmitter() {
            @Override
            public void emit(Object result) {
                emitter.onNext(result);
            }

            @Override
            public void complete() {
                emitter.onComplete();
            }
        });
    }
}
