/*
 * Runnable that SignatureManager posts to the main thread to report a missing user session to the
 * callback as an IllegalStateException.
 */
package signature;

public final class StateErrorNotifier implements Runnable {
    public final SignatureCallback callback;
    public final IllegalStateException error;

    public StateErrorNotifier(SignatureCallback callback, IllegalStateException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        this.callback.onFailure(this.error);
    }
}
