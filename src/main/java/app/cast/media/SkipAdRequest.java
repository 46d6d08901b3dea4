/*
 * Sends a SKIP_AD message for the current media session. It then registers the request id with the
 * skip-ad tracker so the reply reaches this request's status callback.
 */
package app.cast.media;

import android.util.Log;

import com.google.android.gms.cast.internal.zzao;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import castinternal.Logger;
import castinternal.MediaChannel;
import castinternal.StatusCallback;

public final class SkipAdRequest extends LinkMicReplyCallback {
    public final RemoteMediaClient client;

    public SkipAdRequest(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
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
            object.put("type", "SKIP_AD");
            object.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException e) {
            String message = String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage());
            Logger logger = channel.logger;
            Log.w(logger.tag, logger.formatMessage(message, new Object[0]));
        }
        channel.sendMessage(requestId, object.toString());
        channel.skipAdTracker.track(requestId, statusCallback);
    }
}
