package group.callback;

/**
 * Receives a position and the new checked state after a toggle.
 */
public interface GroupChatState {
    void onItemToggled(int position, boolean checked);
}
