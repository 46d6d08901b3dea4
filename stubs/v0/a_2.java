// Stand-in for media3 AudioAttributes, how audio is to be played.
package v0;

public final class a_2 {
}
