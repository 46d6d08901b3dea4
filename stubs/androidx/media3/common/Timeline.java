// Stand-in for media3 Timeline: the structure of the media being played.
package androidx.media3.common;

/**
 * A concrete empty class here; media3's Timeline is abstract.
 */
public class Timeline {
}
