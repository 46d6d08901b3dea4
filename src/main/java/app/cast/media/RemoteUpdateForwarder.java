/*
 * Turns each remote update into onStatusUpdated calls, first on every queue update listener of the
 * client and then on every status listener; the copy-on-write lists are walked as snapshots, so
 * changes during delivery don't disturb the loops.
 */
package app.cast.media;

import java.util.concurrent.CopyOnWriteArrayList;

import cast.internal.RemoteUpdateCallback;

public final class RemoteUpdateForwarder implements RemoteUpdateCallback {

  public final AppHolder client;

  public RemoteUpdateForwarder(AppHolder client) {
    this.client = client;
  }

  @Override
  public final void onRemoteUpdate() {
    AppHolder client = this.client;
    for (AppHolder.QueueUpdateListener listener : (CopyOnWriteArrayList<AppHolder.QueueUpdateListener>) client.queueUpdateListeners) {
      listener.onStatusUpdated();
    }
    for (AppHolder.StatusListener listener : (CopyOnWriteArrayList<AppHolder.StatusListener>) client.statusListeners) {
      listener.onStatusUpdated();
    }
  }
}
