// Stand-in for media3 Tracks, the tracks of the media.
package androidx.media3.common;

/**
 * Empty here; media3's holds a list of track groups.
 */
public final class Tracks {
}
