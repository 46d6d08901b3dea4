/*
 * Batches the MediaQueue's pending item ids into one QUEUE_GET_ITEMS request, but only when no
 * such request is outstanding and playbackPosition is nonzero. It stores the result as the queue's
 * pendingRequest, attaches a QueueItemsCallback, and empties the pending deque.
 */
package app.cast.media;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.TimerTask;

import castinternal.ArrayUtils;

public final class QueueSyncTask extends TimerTask {
    public final MediaQueue owner;

    public QueueSyncTask(MediaQueue mediaQueue) {
        this.owner = mediaQueue;
    }

    @Override
    public final void run() {
        MediaQueue mediaQueue = this.owner;
        if (!mediaQueue.pendingUpdates.isEmpty() && mediaQueue.pendingRequest == null && mediaQueue.playbackPosition != 0) {
            ArrayDeque arrayDeque = mediaQueue.pendingUpdates;
            // The ids are taken before the deque is cleared below.
            int[] intArray = ArrayUtils.toIntArray(arrayDeque);
            RemoteMediaClient client = mediaQueue.client;
            Preconditions.checkMainThread("Must be called from the main thread.");
            BasePendingResult result;
            // Without an active session, failedResult() is used instead of a request, so the
            // callback is still attached and the deque is still cleared.
            if (!client.isSessionActive()) {
                result = RemoteMediaClient.failedResult();
            } else {
                QueueGetItemsRequest request = new QueueGetItemsRequest(client, intArray);
                RemoteMediaClient.dispatch(request);
                result = request;
            }
            mediaQueue.pendingRequest = result;
            result.f(new QueueItemsCallback(mediaQueue));
            arrayDeque.clear();
        }
    }
}
