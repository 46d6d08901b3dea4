/*
 * A room can ask its parts about membership, make them leave and release them; by default they
 * report not-in-room and do nothing.
 */
package app.live.control;

/**
 * A part of a live room that the room can ask whether it is still in, make leave, and let go of.
 * Parts that hold no room state (the room's view builder) keep the defaults.
 */
public interface LiveControlView {
    default boolean isInRoom() {
        return false;
    }

    default void leaveRoom() {
    }

    default void release() {
    }
}
