package api.internal;

/**
 * Runnable that invokes the client record's callback.
 */
public final class MemberJoinCallback implements Runnable {

    public final ClientRecord client;

    public MemberJoinCallback(ClientRecord client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // Runs the record's callback on the thread that runs this runnable.
        this.client.handleCallback();
    }
}
