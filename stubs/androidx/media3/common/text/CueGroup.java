// Stand-in for media3 CueGroup: the subtitle cues shown at one time.
package androidx.media3.common.text;

/**
 * Empty here; media3's holds the cues and their presentation time.
 */
public final class CueGroup {
}
