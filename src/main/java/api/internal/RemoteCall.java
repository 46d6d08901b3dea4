package api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Interface for making a remote call on an API client.
 *
 * @param <A> The client type.
 * @param <ResultT> The result type.
 */
@KeepForSdk
public interface RemoteCall<A, ResultT> {

    /**
     * Makes the remote procedure call.
     *
     * @param client the API client to call
     * @param resultProvider the object used for returning results
     */
    @KeepForSdk
    void execute(@NonNull com.google.android.gms.common.api.a_2.e_2 client, @NonNull Object resultProvider);
}
