/*
 * Completion handler for a MediaQueue's item-id fetch. It logs a warning for any nonzero status
 * code and clears the queue's pendingLoad marker. If updates are still waiting, it reschedules the
 * queue's refresh runnable.
 */
package app.cast.media;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import castinternal.Logger;

public final class QueueItemIdsCallback implements com.google.android.gms.common.api.g_2 {
    public final MediaQueue owner;

    public QueueItemIdsCallback(MediaQueue mediaQueue) {
        this.owner = mediaQueue;
    }

    @Override
    public final void a(com.google.android.gms.common.api.f_2 result) {
        RemoteMediaClient.ResultStatus resultStatus = (RemoteMediaClient.ResultStatus) result;
        MediaQueue mediaQueue = this.owner;
        Status status = resultStatus.getStatus();
        int statusCode = status.getStatusCode();
        if (statusCode != 0) {
            String message = String.format("Error fetching queue item ids, statusCode=%s, statusMessage=%s", Integer.valueOf(statusCode), status.getStatusMessage());
            Object[] formatArgs = new Object[0];
            Logger logger = mediaQueue.logger;
            Log.w(logger.tag, logger.formatMessage(message, formatArgs));
        }
        // Cleared whatever the status, so an error does not leave the marker set.
        mediaQueue.pendingLoad = null;
        if (!mediaQueue.pendingUpdates.isEmpty()) {
            Handler handler = mediaQueue.handler;
            QueueSyncTask refreshRunnable = mediaQueue.refreshRunnable;
            // Removing before posting leaves at most one pending refresh, due 500 ms from now;
            // repeated completions push it back rather than stacking copies.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 500L);
        }
    }
}
