// Stand-in for media3 Metadata: timed metadata found in a stream.
package androidx.media3.common;

/**
 * Empty here; media3's holds its entries.
 */
public class Metadata {
}
