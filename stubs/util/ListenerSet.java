// Stand-in for media3's ListenerSet (renamed into package util): the event callback type the analytics copies implement.
package util;

/**
 * Holds and dispatches no listeners, unlike media3's.
 */
public final class ListenerSet<T> {

    /** One event, told to each listener. */
    public interface EventListener<T> {
        void invoke(T listener);
    }
}
