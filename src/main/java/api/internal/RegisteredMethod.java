/*
 * The base description of a listener registration: the ListenerHolder whose key identifies it, the
 * required features, and an enabled flag that RegisterTask reports from isEnabled.
 */
package api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;

/** Base for a listener registration method and the features it requires. */
@KeepForSdk
public abstract class RegisteredMethod<A, L>
{
	public final ListenerHolder<L> holder;

	@Nullable public final Feature[] features;

	public final boolean enabled;

	@KeepForSdk
	public RegisteredMethod(@NonNull ListenerHolder<L> holder,
							   @Nullable Feature[] requiredFeatures,
							   int featureVersion)
	{
		this.holder = holder;
		this.features = requiredFeatures;
		// Every instance is enabled, whatever featureVersion is passed.
		this.enabled = true;
	}
}
