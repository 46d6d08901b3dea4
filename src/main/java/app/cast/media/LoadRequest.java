/*
 * Checks a media load request, serializes it to JSON, and stamps it with a new request id and the
 * LOAD type. It then sends it over the client's media channel and registers the id with the load
 * tracker so the reply reaches this request's status callback.
 */
package app.cast.media;

import com.google.android.gms.cast.MediaLoadRequestData;

import org.json.JSONException;
import org.json.JSONObject;

import castinternal.MediaChannel;
import castinternal.StatusCallback;

public final class LoadRequest extends LinkMicReplyCallback {
    public final MediaLoadRequestData loadData;
    public final RemoteMediaClient client;

    public LoadRequest(RemoteMediaClient remoteMediaClient, MediaLoadRequestData mediaLoadRequestData) {
        super(remoteMediaClient, false);
        this.client = remoteMediaClient;
        this.loadData = mediaLoadRequestData;
    }

    @Override
    public final void performRequest() {
        MediaChannel channel = this.client.channel;
        StatusCallback statusCallback = getStatusCallback();
        MediaLoadRequestData loadData = this.loadData;
        // At least one of MediaInfo or queue data must be present; with neither, the call throws
        // before a request id is taken or anything is sent.
        if (loadData.getMediaInfo() == null && loadData.getQueueData() == null) {
            throw new IllegalArgumentException("MediaInfo and MediaQueueData should not be both null");
        }
        JSONObject object = loadData.toJson();
        // A null toJson result is reported as a malformed request.
        if (object == null) {
            throw new IllegalArgumentException("Failed to jsonify the load request due to malformed request");
        }
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "LOAD");
        } catch (JSONException ignored) {
        }
        channel.sendMessage(requestId, object.toString());
        channel.loadTracker.track(requestId, statusCallback);
    }
}
