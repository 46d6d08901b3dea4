/*
 * Runnable that SignatureManager posts to the main thread to pass a signature found in the
 * in-memory cache to the callback's onSuccess.
 */
package signature;

public final class SuccessNotifier implements Runnable {
    public final SignatureCallback callback;
    public final String signature;

    public SuccessNotifier(SignatureCallback callback, String signature) {
        this.callback = callback;
        this.signature = signature;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.signature);
    }
}
