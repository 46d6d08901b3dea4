/*
 * Runnable that SignatureManager.getSignature posts to the main thread to pass an invalid-key
 * IllegalArgumentException to the callback's onFailure.
 */
package signature;

public final class ArgumentErrorNotifier implements Runnable {
    public final SignatureCallback callback;
    public final IllegalArgumentException error;

    public ArgumentErrorNotifier(SignatureCallback callback, IllegalArgumentException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        this.callback.onFailure(this.error);
    }
}
