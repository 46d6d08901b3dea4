// Stand-in for media3 TrackSelectionParameters: constraints on the tracks a player selects.
package androidx.media3.common;

/**
 * Empty here, without media3's fields or Builder.
 */
public class TrackSelectionParameters {
}
