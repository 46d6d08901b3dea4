// Stand-in for media3's PlaybackInfo: the player state that listener events read.
package androidx.media3.exoplayer;

/**
 * Keeps only this field; media3's also holds the timeline, state and positions.
 */
public final class PlaybackInfo {
    public int playbackSuppressionReason;
}
