/*
 * Bridges StateMonitor state changes onto GoogleApiManager's handler, so the manager reacts on its
 * handler thread rather than on the caller's thread.
 */
package api.internal;

import android.os.Message;

/** Forwards state changes to the manager's handler. */
public final class ConnectionStateListener implements StateMonitor.Listener {

    public final GoogleApiManager manager;

    public ConnectionStateListener(GoogleApiManager googleApiManager) {
        this.manager = googleApiManager;
    }

    @Override
    public final void onStateChanged(boolean connected) {
        // The connected flag travels boxed as the message object under what code 1, which the
        // handler must unbox to the same Boolean type.
        Message obtainMessage = this.manager.handler.obtainMessage(1, Boolean.valueOf(connected));
        this.manager.handler.sendMessage(obtainMessage);
    }
}
