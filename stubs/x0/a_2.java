// Stand-in for media3 CueGroup: the subtitle cues shown at one time.
package x0;

public final class a_2 {
}
