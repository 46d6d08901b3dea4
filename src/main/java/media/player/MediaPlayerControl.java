/*
 * Declares what a player must offer: reset, asynchronous preparation, and a data source given by
 * URI with request headers. It also declares empty marker interfaces for the listener types a
 * player holds.
 */
package media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.util.Map;

public interface MediaPlayerControl {

    interface PreparedListener {
    }

    interface CompletionListener {
    }

    interface SeekCompleteListener {
    }

    interface ErrorListener {
    }

    interface InfoListener {
    }

    interface VideoSizeListener {
    }

    void reset();

    void prepareAsync();

    /**
     * TargetApi only tells lint to treat this method as built for Ice Cream Sandwich; it does not
     * limit which callers may use it.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException;
}
