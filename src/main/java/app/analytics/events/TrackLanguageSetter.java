/*
 * Sets the track language on a TrackChangeEvent builder, changing it in place.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageSetter {
    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
