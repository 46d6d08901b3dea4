// Stand-in for media3 AudioAttributes, how audio is to be played.
package androidx.media3.common;

/**
 * Empty here; media3's carries usage, content type and flags.
 */
public final class AudioAttributes {
}
