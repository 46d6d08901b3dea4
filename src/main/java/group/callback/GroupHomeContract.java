package group.callback;

/**
 * Implemented by an item with a label, an action and a checked state.
 */
public interface GroupHomeContract {
    String getLabel();

    void performAction();

    void setChecked(boolean checked);
}
