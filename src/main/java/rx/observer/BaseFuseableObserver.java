package rx.observer;

import io.reactivex.exceptions.ProtocolViolationException;

import rx.disposable.DisposableResource;
import rx.fuseable.FuseableQueue;
import rx.hooks.ErrorHooks;
import rx.observable.StreamObserver;

/**
 * Abstract base implementation of the BasicFuseableObserver that handles the disposable flow
 * and forwards the onComplete/onError events.
 */
public abstract class BaseFuseableObserver<T, R> implements StreamObserver<T>, FuseableQueue<R> {

    // 后续Observer
    public final StreamObserver<? super R> downstream;

    // 上一个Observer传递过来的数据源
    public FuseableQueue<T> queue;

    // 上一个Observer
    public DisposableResource upstream;

    /**
     * Set by the first terminal event so later onError or onComplete calls are not forwarded.
     */
    public boolean done;

    /**
     * Construct a BasicFuseableObserver by wrapping the given actual Observer.
     *
     * @param downstream the actual Observer, not null (not verified)
     */
    public BaseFuseableObserver(StreamObserver<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onError(Throwable t) {
        // A late error goes to the global hook rather than being lost or reaching downstream
        // twice.
        if (done) {
            ErrorHooks.handleError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Mode 0 means no fusion; subclasses override requestFusion to negotiate a real mode.
     */
    public final int fusionNone() {
        return 0;
    }

    /**
     * Returns the fusion mode established.
     * <p>By default this method returns 0 (no fusion).
     *
     * @return the mode established
     */
    @Override
    public int requestFusion() {
        return fusionNone();
    }

    @Override
    public final boolean offer(R value) {
        // A fused consumer only polls from this stage and never pushes into it.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void clear() {
        // queue is only set when upstream is a FuseableQueue; otherwise clear and isEmpty throw.
        queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void onSubscribe(DisposableResource d) {
        if (d == null) {
            ErrorHooks.handleError(new NullPointerException("next is null"));
            return;
        }
        // 已经设置过upstream时，释放新的disposable并报告异常
        if (upstream != null) {
            d.dispose();
            ErrorHooks.handleError(new ProtocolViolationException("Disposable already set!"));
            return;
        }
        // 保存上一个Observer
        this.upstream = d;
        // 判断upstream为FuseableQueue，则取出数据
        if (d instanceof FuseableQueue) {
            this.queue = (FuseableQueue<T>) d;
        }

        // Downstream subscribes to this observer, not to upstream, so dispose and fusion go
        // through this stage.
        downstream.onSubscribe(this);
    }

    @Override
    public final void dispose() {
        // Throws if called before onSubscribe has set upstream.
        upstream.dispose();
    }
}
