/*
 * Pairs a register method with its unregister counterpart. RegisterTask stores the pair in the
 * client's listeners map under the holder's key.
 */
package api.internal;

import androidx.annotation.NonNull;

public final class RegistrationPair {
    public final RegisteredMethod<Object, ?>   registerMethod;

    public final RegistrationBase<Object, ?> unregisterMethod;

    public final Runnable                  callback;

    public RegistrationPair (@NonNull RegisteredMethod  registerMethod,
                             @NonNull RegistrationBase unregisterMethod)
    {
        // Every pair shares the single NoOpRunnable instance as its callback.
        Runnable noOpRunnable = NoOpRunnable.INSTANCE;
        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
        this.callback = noOpRunnable;
    }
}
