/*
 * Delivers a finished Task to the listener held by a CompletionListenerHolder, and is meant to run
 * on whichever executor the holder was given.
 */
package api.internal;

/**
 * Runnable that delivers the result task to the holder's completion listener.
 */
public final class ResultDeliveryTask implements Runnable {

    public final Object owner;
    public final Object result;

    public ResultDeliveryTask(tasks.CompletionListenerHolder taskCompletionSource, tasks.Task resultTask) {
        this.owner = taskCompletionSource;
        this.result = resultTask;
    }

    @Override
    public final void run() {
        // Reading and calling the listener under the holder's lock keeps the call consistent with
        // concurrent changes to it. If the listener is already null the result is dropped
        // silently.
        synchronized (((tasks.CompletionListenerHolder) owner).lock) {
            if (((tasks.CompletionListenerHolder) owner).listener != null) {
                ((tasks.OnCompleteListener) ((tasks.CompletionListenerHolder) owner).listener).onComplete((tasks.Task) result);
            }
        }
    }
}
