package api.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Base type for API method registrations.
 *
 * @param <A> The client type for this API call.
 * @param <L> The listener type for this API call.
 */
@KeepForSdk
public abstract class RegistrationBase<A, L> {
}
