package api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Holds the parts needed to build a listener registration.
 *
 * @param <A> The API client type.
 * @param <L> The type of the listener
 */
@KeepForSdk
public final class RegistrationBuilder<A, L> {
    /**
     * Mutable fields that are filled in before building; nothing here checks that they are set.
     */
    public ListenerHolder<L>                                  holder;

    public Feature[]                                       features;

    public int                                             featureVersion;

    public RemoteCall<A, tasks.TaskCompletionSource<Void>>                register;

    public RemoteCall<A, tasks.TaskCompletionSource<Boolean>>           unregister;
}
