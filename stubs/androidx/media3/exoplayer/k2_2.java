// Stand-in for media3's PlaybackInfo (merged under this name): the player state that listener events read.
package androidx.media3.exoplayer;

public final class k2_2 {
    /** playbackSuppressionReason */
    public int n;
}
