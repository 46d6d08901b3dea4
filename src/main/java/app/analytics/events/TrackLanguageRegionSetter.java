/*
 * Sets the language region on a TrackChangeEvent builder, changing that builder in place.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageRegionSetter {
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }
}
