/*
 * Sets the container MIME type on a TrackChangeEvent builder, changing that builder in place.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class ContainerMimeTypeSetter {
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
