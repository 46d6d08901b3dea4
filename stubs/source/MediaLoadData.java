// Stand-in for media3's MediaLoadData (renamed into package source): the data a media load brought, handed to analytics events; nothing reads it.
package source;

/**
 * Empty in this stub, unlike media3's, which carries track fields.
 */
public final class MediaLoadData {
}
