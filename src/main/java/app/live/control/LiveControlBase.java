/*
 * A room view holder receives the room part it works with through onAttach.
 */
package app.live.control;

/** A holder of live room views that a room session attaches to. */
public interface LiveControlBase {
    void onAttach(LiveControlView view);
}
