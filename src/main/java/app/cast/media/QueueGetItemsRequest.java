/*
 * Requests full queue items for a given set of ids. A QUEUE_GET_ITEMS message carries the ids as a
 * JSON array along with the request and media session ids, and the request id is then tracked by
 * the queue items tracker.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import castinternal.MediaChannel;
import castinternal.StatusCallback;

public final class QueueGetItemsRequest extends LinkMicReplyCallback {
    public final int[] itemIds;
    public final RemoteMediaClient client;

    public QueueGetItemsRequest(RemoteMediaClient remoteMediaClient, int[] itemIds) {
        super(remoteMediaClient, true);
        this.client = remoteMediaClient;
        this.itemIds = itemIds;
    }

    @Override
    public final void performRequest() throws zzao {
        MediaChannel channel = this.client.channel;
        StatusCallback statusCallback = getStatusCallback();
        int[] itemIds = this.itemIds;
        JSONObject object = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "QUEUE_GET_ITEMS");
            object.put("mediaSessionId", channel.getMediaSessionId());
            JSONArray array = new JSONArray();
            // Ids keep the given order, e.g. {7, 3} becomes [7,3]; an empty array sends an empty
            // list, and a null array throws NullPointerException, which the JSONException catch
            // does not handle.
            for (int itemId : itemIds) {
                array.put(itemId);
            }
            object.put("itemIds", array);
        } catch (JSONException ignored) {
        }
        channel.sendMessage(requestId, object.toString());
        channel.queueItemsTracker.track(requestId, statusCallback);
    }
}
