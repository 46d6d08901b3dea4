// Stand-in for media3 ListenerSet (merged under this name): its event type, what to do with one listener.
package y0;

public final class m_2 {
    /** Event: runs on one listener. */
    public interface a_2<T> {
        void b(T listener);
    }
}
