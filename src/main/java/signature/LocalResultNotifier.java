/*
 * Runnable that SignatureManager posts to the main thread to pass a signature loaded from
 * SharedPreferences to the callback's onSuccess.
 */
package signature;

public final class LocalResultNotifier implements Runnable {
    public final SignatureCallback callback;
    public final String signature;

    public LocalResultNotifier(SignatureCallback callback, String signature) {
        this.callback = callback;
        this.signature = signature;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.signature);
    }
}
