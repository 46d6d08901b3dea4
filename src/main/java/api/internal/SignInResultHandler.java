/*
 * Runs the sign-in response on the worker side. A failed outer result, or a failed inner
 * resolve-account result, goes to the HeartbeatTask as a connection failure. On success the
 * account accessor and scopes are stored on the heartbeat and, if it is enabled, passed on to its
 * client. Every path ends by disconnecting the sign-in client.
 */
package api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

/**
 * Reports the sign-in response to the listener as success or failure.
 */
public final class SignInResultHandler implements Runnable {
    public final SignInStub client;
    public final zak response;

    public SignInResultHandler(SignInStub client, zak response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public final void run() {
        SignInStub stub = client;
        zak zakResponse = response;
        // The outer result covers sign-in itself; the inner zav result checked next covers account
        // resolution.
        ConnectionResult result = zakResponse.zaa();
        if (result.isSuccess()) {
            zav zav1 = zakResponse.zab();
            // A successful response must carry zav; checkNotNull enforces this before it is
            // dereferenced.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(zav1);
            result = zav1.zaa();
            if (!result.isSuccess()) {
                String s = String.valueOf(result);
                Exception exception = new Exception();
                Log.wtf(
                        "SignInCoordinator",
                        "Sign-in succeeded with resolve account failure: ".concat(s),
                        exception);
                ((HeartbeatTask) stub.callbacks).handleConnectionFailure(result);
                // This early return disconnects here, because it skips the shared disconnect at
                // the end.
                stub.client.disconnect();
                return;
            }

            SignInListener callbacks = stub.callbacks;
            com.google.android.gms.common.internal.g_2 iAccountAccessor = zav1.zab();
            java.util.Set<Scope> scopes = stub.scopes;
            HeartbeatTask googleApiManagerHeartbeat = (HeartbeatTask) callbacks;
            googleApiManagerHeartbeat.getClass();

            // Both values are required; a null in either is treated as a failed sign-in rather
            // than stored.
            if (iAccountAccessor != null
                    && scopes != null) {
                googleApiManagerHeartbeat.accountAccessor = iAccountAccessor;
                googleApiManagerHeartbeat.scopes = scopes;
                boolean enabled = googleApiManagerHeartbeat.enabled;
                // Stored values are always kept, but they reach the client only while the
                // heartbeat is enabled.
                if (enabled) {
                    googleApiManagerHeartbeat.client.b(iAccountAccessor, scopes);
                }
            } else {
                String message = "Received null response from onSignInSuccess";
                Exception exception = new Exception();
                Log.wtf("GoogleApiManager", message, exception);
                ConnectionResult connectionResult = new ConnectionResult(4);
                googleApiManagerHeartbeat.handleConnectionFailure(connectionResult);
            }
        } else {
            ((HeartbeatTask) stub.callbacks).handleConnectionFailure(result);
        }
        // The success, null-response and outer-failure paths all reach this disconnect, so the
        // sign-in client is released exactly once per run.
        stub.client.disconnect();
    }
}
