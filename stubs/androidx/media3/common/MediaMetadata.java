// Stand-in for media3 MediaMetadata: a media item's title, artist and other fields.
package androidx.media3.common;

/**
 * Empty here, with none of media3's fields or its Builder.
 */
public class MediaMetadata {
}
