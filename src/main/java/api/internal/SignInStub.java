/*
 * Binder-side sign-in callbacks that also act as connection callbacks for the sign-in client.
 * onConnected starts sign-in with this object as the receiver. O disconnects the client, and V
 * forwards a connection failure. client and callbacks are not set by the constructor, so both must
 * be assigned before any callback arrives. callbacks must be a HeartbeatTask, because every use
 * casts it.
 */
package api.internal;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import handlers.ApiHandler;
import signin.DefaultClientFactory;
import signin.SignInClient;
import signin.SignInClientFactories;

/**
 * Sign-in callbacks that report results to a {@link SignInListener}.
 */
public final class SignInStub extends com.google.android.gms.signin.internal.c_2
        implements com.google.android.gms.common.api.c_2.a_2, com.google.android.gms.common.api.c_2.b_2 {

    /**
     * A shared factory that every instance copies into its clock field.
     */
    public static final DefaultClientFactory DEFAULT_CLIENT_FACTORY = SignInClientFactories.DEFAULT;
    public final Context context;
    public final Handler handler;
    public final com.google.android.gms.common.internal.d_2 settings;
    public final java.util.Set<Scope> scopes;
    public final DefaultClientFactory clock;
    public SignInClient client;
    public SignInListener callbacks;

    @WorkerThread
    public SignInStub(Context context, ApiHandler handler, @NonNull com.google.android.gms.common.internal.d_2 clientSettings) {
        // attachInterface makes this object answer local queries for the ISignInCallbacks
        // descriptor, so same-process callers get it directly.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.settings = clientSettings;
        // Scopes are taken once from the client settings and later handed to the heartbeat on a
        // successful sign-in.
        Set<Scope> settingsScopes = clientSettings.b;
        this.scopes = settingsScopes;
        this.clock = DEFAULT_CLIENT_FACTORY;
    }

    @Override
    @WorkerThread
    public final void O(int cause) {
        // Any suspension cause leads to a disconnect; cause is not inspected.
        this.client.disconnect();
    }

    @Override
    @WorkerThread
    public final void V(@NonNull ConnectionResult result) {
        SignInListener callbacks = this.callbacks;
        // Any SignInListener that is not a HeartbeatTask would fail here with ClassCastException.
        HeartbeatTask googleApiManagerHeartbeat = (HeartbeatTask) callbacks;
        googleApiManagerHeartbeat.handleConnectionFailure(result);
    }

    @Override
    @WorkerThread
    public final void onConnected() {
        // Passing this object makes it the receiver of the sign-in response.
        this.client.signIn(this);
    }
}
