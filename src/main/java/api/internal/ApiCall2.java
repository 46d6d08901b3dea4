package api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A call to an API together with the {@link Feature Features} it requires and a minimum version.
 *
 * @param <A> The client type to use for this API call.
 * @param <ResultT> The result type (similar to the result type of a {@link tasks.Task}).
 */
@KeepForSdk
public abstract class ApiCall2<A, ResultT> {
    @Nullable
    public final Feature[] features;
    public final int minVersion;
    public final boolean featuresRequired;

    @KeepForSdk
    public ApiCall2(@Nullable Feature[] features, boolean automanage, int minVersion) {
        this.features = features;
        // Features are required only when a feature list exists and automanage is set; a null list
        // always gives false.
        this.featuresRequired = features != null && automanage;
        this.minVersion = minVersion;
    }

    /**
     * Constructs a new {@link Builder}.
     *
     * @param <A> The client type to use for this API call.
     * @param <ResultT> The result type (similar to the result type of a {@link tasks.Task}).
     */
    @NonNull
    @KeepForSdk
    public static <A, ResultT> Builder<A, ResultT> newBuilder() {
        Builder<A, ResultT> builder = new Builder<>();
        // Builders start with automatic resolution on and a minimum version of 0.
        builder.autoResolve = true;
        builder.minVersion = 0;
        return builder;
    }

    /** A builder used for constructing an API call. */
    @KeepForSdk
    public static final class Builder<A, ResultT> {

        @Nullable public Feature[] features;
        public int minVersion;
        public boolean autoResolve;
        public RemoteCall<A, tasks.TaskCompletionSource<ResultT>> execute;

        /**
         * Builds a {@link ConfiguredApiCall}.
         *
         * @throws IllegalArgumentException If no remote call has been set.
         */
        @NonNull
        @KeepForSdk
        public final ConfiguredApiCall build() {
            // Only the remote call is mandatory; features may stay null.
            boolean hasRemoteCall = this.execute != null;
            if (!hasRemoteCall) {
                throw new IllegalArgumentException("execute parameter required");
            }
            ConfiguredApiCall output = new ConfiguredApiCall(this, features, autoResolve, minVersion);
            return output;
        }
    }
}
