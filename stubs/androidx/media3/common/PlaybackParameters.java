// Stand-in for media3 PlaybackParameters, the speed and pitch of playback.
package androidx.media3.common;

/**
 * Empty here, without media3's fields or constructor.
 */
public final class PlaybackParameters {
}
