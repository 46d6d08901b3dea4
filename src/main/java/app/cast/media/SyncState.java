/*
 * Groups a periodic progress sync's client, pending ids, interval in milliseconds, running flag
 * and the one SyncTask built on it.
 */
package app.cast.media;

import java.util.HashSet;

public final class SyncState {
  public final AppHolder client;
  public final HashSet pendingIds;
  public final long intervalMs;
  public final SyncTask task;
  public boolean running;

  public SyncState(AppHolder client, long interval) {
    this.client = client;
    this.pendingIds = new HashSet();
    this.intervalMs = interval;
    this.task = new SyncTask(this);
  }
}
