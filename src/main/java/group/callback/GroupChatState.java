package group.callback;

/**
 * Receives a position and the new checked state after a toggle.
 */
public interface GroupChatState {
    default void onItemToggled(int position, boolean checked) { setSelected(position, checked); }

    void setSelected(int position, boolean selected);

    /** A row's check box changed (the rows' listeners call this). */
    default void onCheckChanged(int position, boolean checked) {
        setSelected(position, checked);
    }
}
