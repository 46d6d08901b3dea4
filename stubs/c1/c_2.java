// Stand-in for a media3 listener event (ListenerSet.Event, merged under this name): runs on one listener.
package c1;

public interface c_2 {
    void b(Object listener);
}
