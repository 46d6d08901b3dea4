/*
 * Asks the media channel to move forward one queue item by passing 1 to queueJump, with this
 * request's status callback and custom data.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class QueueNextRequest extends LinkMicReplyCallback {
    public final RemoteMediaClient client;
    public final JSONObject customData;

    public QueueNextRequest(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
        this.client = remoteMediaClient;
        this.customData = null;
    }

    @Override
    public final void performRequest() throws zzao {
        this.client.channel.queueJump(getStatusCallback(), 1, this.customData);
    }
}
