/*
 * Sends a PLAY command for the current media session through the client's media channel. It then
 * tracks the request id in the play tracker so the reply is routed to this request's status
 * callback.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONException;
import org.json.JSONObject;

import castinternal.MediaChannel;
import castinternal.StatusCallback;

public final class PlayRequest extends LinkMicReplyCallback {
    public final JSONObject customData;
    public final RemoteMediaClient client;
    public PlayRequest(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
        this.client = remoteMediaClient;
        this.customData = null;
    }
    @Override
    public final void performRequest() throws zzao {
        MediaChannel channel = this.client.channel;
        StatusCallback statusCallback = getStatusCallback();
        JSONObject object = new JSONObject();
        // The id is drawn once and used both in the JSON and as the tracker key.
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "PLAY");
            object.put("mediaSessionId", channel.getMediaSessionId());
            JSONObject customData = this.customData;
            if (customData != null) {
                object.put("customData", customData);
            }
        } catch (JSONException ignored) {
        }
        channel.sendMessage(requestId, object.toString());
        channel.playTracker.track(requestId, statusCallback);
    }
}
