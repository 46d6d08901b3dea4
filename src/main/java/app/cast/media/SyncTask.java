/*
 * Each run hands the owner's pending id set to the client's updateProgressListeners, then posts
 * itself again on the client's handler after the owner's interval, so one run schedules the next.
 */
package app.cast.media;

import java.util.HashSet;
import java.util.TimerTask;

import cast.internal.CastLogger;

public final class SyncTask extends TimerTask {
  public final SyncState owner;

  public SyncTask(SyncState owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    SyncState state = this.owner;
    AppHolder client = state.client;
    HashSet pendingIds = this.owner.pendingIds;
    CastLogger logger = AppHolder.logger;
    client.updateProgressListeners(pendingIds);
    state.client.handler.postDelayed(this, state.intervalMs);
  }
}
