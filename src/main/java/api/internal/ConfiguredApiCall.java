/*
 * The concrete ApiCall2 that ApiCall2.Builder.build returns. It keeps the builder so the execute
 * remote call stays reachable; featuresRequired is true only when features is non-null and
 * autoResolve is set.
 */
package api.internal;

import com.google.android.gms.common.Feature;

public final class ConfiguredApiCall extends ApiCall2 {
    public final Builder builder;

    public ConfiguredApiCall(ApiCall2.Builder builder, Feature[] features, boolean autoResolveMissingFeatures, int minVersion) {
        super(features, autoResolveMissingFeatures, minVersion);
        this.builder = builder;
    }
}
