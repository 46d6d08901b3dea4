/*
 * A non-instantiable holder for EventListener, a callback handed one listener object at a time.
 */
package mediautil;

/**
 * The set of listeners of a player's events; EventListener is the event that is sent to each of
 * them.
 */
public final class ListenerSet {
    private ListenerSet() {
    }

    public interface EventListener {
        void onEvent(Object listener);
    }
}
