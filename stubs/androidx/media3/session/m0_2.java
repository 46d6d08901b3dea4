// Stand-in for media3 session's controller (merged under this name): the source of a listener event.
package androidx.media3.session;

public final class m0_2 {
}
