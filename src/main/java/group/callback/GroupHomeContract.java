package group.callback;

/**
 * Implemented by an item with a label, an action and a checked state.
 */
public interface GroupHomeContract {
    default String getLabel() { return getGroupNumber(); }

    default void performAction() { openCreateGroup(); }

    default void setChecked(boolean checked) { changeInvite(checked); }

    /** The user's invite setting ("1": nobody may invite the user into a group). */
    String getGroupNumber();

    void openCreateGroup();

    void changeInvite(boolean isCheck);

    default String getInviteStatus() {
        return getGroupNumber();
    }

    default void setInviteEnabled(boolean enabled) {
        changeInvite(enabled);
    }
}
