package api.internal;

/** Sets the callback to send to client indicating that sign in was not successful. */
public final class SignInFailureTask implements Runnable {

    public final SignInStub client;

    public SignInFailureTask(SignInStub client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // Reports code 4 to the callbacks as the sign-in failure.
        com.google.android.gms.common.ConnectionResult result =
                new com.google.android.gms.common.ConnectionResult(4);
        ((HeartbeatTask) this.client.callbacks).handleConnectionFailure(result);
    }
}
