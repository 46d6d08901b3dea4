// Stand-in for media3 PlaybackParameters, the speed and pitch of playback.
package v0;

public final class k_2 {
}
