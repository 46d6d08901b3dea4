/*
 * Asks the receiver for the queue's item ids with a QUEUE_GET_ITEM_IDS message carrying a new
 * request id and the media session id. It then registers that id with the queue item ids tracker.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONException;
import org.json.JSONObject;

import castinternal.MediaChannel;
import castinternal.StatusCallback;

public final class QueueGetItemIdsRequest extends LinkMicReplyCallback {
    public final RemoteMediaClient client;
    public QueueGetItemIdsRequest(RemoteMediaClient remoteMediaClient) {
        // Passes true to the base constructor, where the play, pause and load requests pass false.
        super(remoteMediaClient, true);
        this.client = remoteMediaClient;
    }

    @Override
    public final void performRequest() throws zzao {
        MediaChannel channel = this.client.channel;
        StatusCallback statusCallback = getStatusCallback();
        JSONObject object = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "QUEUE_GET_ITEM_IDS");
            object.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException ignored) {
        }
        channel.sendMessage(requestId, object.toString());
        channel.queueItemIdsTracker.track(requestId, statusCallback);
    }
}
