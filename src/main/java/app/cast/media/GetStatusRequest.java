/*
 * Builds a GET_STATUS message, sends it over the client's media channel, then registers the
 * request id with the channel's status tracker so the reply reaches this request's status
 * callback.
 */
package app.cast.media;

import com.google.android.gms.cast.MediaStatus;

import org.json.JSONException;
import org.json.JSONObject;

import castinternal.MediaChannel;
import castinternal.StatusCallback;

public final class GetStatusRequest extends LinkMicReplyCallback {
    public final RemoteMediaClient client;
    public GetStatusRequest(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
        this.client = remoteMediaClient;
    }
    @Override
    public final void performRequest() {
        MediaChannel channel = this.client.channel;
        StatusCallback statusCallback = getStatusCallback();
        JSONObject object = new JSONObject();
        // One id serves twice: it goes into the message and keys the tracker entry.
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "GET_STATUS");
            MediaStatus mediaStatus = channel.mediaStatus;
            // Before any media status exists, the message goes out without a mediaSessionId.
            if (mediaStatus != null) {
                object.put("mediaSessionId", mediaStatus.zzb());
            }
        } catch (JSONException ignored) {
        }
        channel.sendMessage(requestId, object.toString());
        channel.statusTracker.track(requestId, statusCallback);
    }
}
