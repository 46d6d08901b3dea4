package api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

/**
 * An implementation of ApiCall that is designed for use with registered
 * callbacks.
 */
public final class RegisterTask extends TypedApiCall<Void> {

    public final RegistrationPair registration;

    /**
     * Constructor for a registered task.
     *
     * @param registration The arguments to be used for the registered task.
     * @param task The TaskCompletionSource for completing this task when finished.
     */
    public RegisterTask(RegistrationPair registration, tasks.TaskCompletionSource<Void> task) {
        // Passes method id 3 to the base class for registration tasks.
        super(3, task);
        this.registration = registration;
    }

    @Nullable
    @Override
    public final Feature[] getRequiredFeatures(ClientRecord<?> client) {
        // The register method's required features, which may be null.
        return this.registration.registerMethod.features;
    }

    @Override
    public final boolean isEnabled(ClientRecord<?> client) {
        return this.registration.registerMethod.enabled;
    }

    /**
     * Does nothing, so registration tasks are never added to the registry.
     */
    @Override
    public final void registerWith(@NonNull PendingResultRegistry registry, boolean success) {
    }

    @Override
    public final void doExecute(ClientRecord<?> client) {
        // Assumes the register method is a BuilderRegisteredMethod; any other type fails the cast.
        BuilderRegisteredMethod registerMethod = (BuilderRegisteredMethod) this.registration.registerMethod;
        com.google.android.gms.common.api.a_2.e_2 execClient =
                (com.google.android.gms.common.api.a_2.e_2) client.apiClient;
        tasks.TaskCompletionSource<Void> resultCallback = this.resultCallback;
        ((BuilderRegisteredMethod) registerMethod).builder.register.execute(execClient, resultCallback);
        registerMethod = (BuilderRegisteredMethod) this.registration.registerMethod;
        ListenerHolder.ListenerKey listenerKey = ((RegisteredMethod) registerMethod).holder.listenerKey;

        // The listener is recorded only when a key exists; a keyless listener is registered
        // remotely but not tracked.
        if (listenerKey != null) {
            client.listeners.put(listenerKey, this.registration);
        }
    }
}
