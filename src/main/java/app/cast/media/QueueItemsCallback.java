/*
 * Completion handler for a MediaQueue's batch item fetch. It warns on a nonzero status code and
 * clears pendingRequest. If more ids piled up meanwhile, it schedules the refresh runnable again.
 */
package app.cast.media;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import castinternal.Logger;

public final class QueueItemsCallback implements com.google.android.gms.common.api.g_2 {
    public final MediaQueue owner;

    public QueueItemsCallback(MediaQueue mediaQueue) {
        this.owner = mediaQueue;
    }

    @Override
    public final void a(com.google.android.gms.common.api.f_2 result) {
        RemoteMediaClient.ResultStatus resultStatus = (RemoteMediaClient.ResultStatus) result;
        MediaQueue mediaQueue = this.owner;
        Status status = resultStatus.getStatus();
        int statusCode = status.getStatusCode();
        if (statusCode != 0) {
            String message = String.format("Error fetching queue items, statusCode=%s, statusMessage=%s", Integer.valueOf(statusCode), status.getStatusMessage());
            Object[] formatArgs = new Object[0];
            Logger logger = mediaQueue.logger;
            Log.w(logger.tag, logger.formatMessage(message, formatArgs));
        }
        // QueueSyncTask.run only fetches while pendingRequest is null, so clearing it here allows
        // the next batch.
        mediaQueue.pendingRequest = null;
        if (!mediaQueue.pendingUpdates.isEmpty()) {
            Handler handler = mediaQueue.handler;
            QueueSyncTask refreshRunnable = mediaQueue.refreshRunnable;
            // Remove-then-post keeps a single refresh queued, 500 ms after the latest completion.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 500L);
        }
    }
}
