// Stand-in for media3's LoadEventInfo (renamed into package source): what a media load was, handed to analytics events; nothing reads it.
package source;

/**
 * Empty in this stub, unlike media3's, which carries load fields.
 */
public final class LoadEventInfo {
}
