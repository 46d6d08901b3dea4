// Stand-in for media3 Tracks, the tracks of the media.
package v0;

public final class q_2 {
}
