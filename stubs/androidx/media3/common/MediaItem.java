// Stand-in for media3 MediaItem: one item of a playlist.
package androidx.media3.common;

/**
 * Empty here; media3's holds the media id, configuration and metadata.
 */
public class MediaItem {
}
