/*
 * A RegisteredMethod that keeps the RegistrationBuilder it came from, so RegisterTask.doExecute
 * can cast to this type and run the builder's register remote call.
 */
package api.internal;

import com.google.android.gms.common.Feature;

public final class BuilderRegisteredMethod extends RegisteredMethod {

    public final RegistrationBuilder builder;

    public BuilderRegisteredMethod(
            RegistrationBuilder builder,
            ListenerHolder holder,
            Feature[] requiredFeatures,
            int featureVersion) {
        super(holder, requiredFeatures, featureVersion);
        this.builder = builder;
    }
}
