/*
 * Implementers supply four methods: setSelected, getSelectedMembers, getData and getMode. The
 * defaults are aliases over them. Both toggle callbacks call setSelected, getSelectedItems and
 * getSelectedList return getSelectedMembers, getPreviewData and getGroupState return getData, and
 * getDeleteMode returns getMode.
 */
package group.callback;

import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewData;

import java.util.ArrayList;

public interface GroupPeopleActions {
    default void onItemToggled(int position, boolean checked) { setSelected(position, checked); }

    default ArrayList getSelectedItems() { return getSelectedMembers(); }

    default GroupPeoplePreviewData getPreviewData() { return getData(); }

    /**
     * Calls getSelectedMembers on every use, so the count follows the current selection.
     */
    default int getCount() { return getSelectedMembers().size(); }

    void setSelected(int position, boolean selected);

    ArrayList getSelectedMembers();

    GroupPeoplePreviewData getData();

    /** The action mode: 0 none, 1 remove members, 2 set managers. */
    int getMode();

    /** A row's check box changed (the rows' listeners call this). */
    default void onCheckChanged(int position, boolean checked) {
        setSelected(position, checked);
    }

    default ArrayList getSelectedList() {
        return getSelectedMembers();
    }

    default GroupPeoplePreviewData getGroupState() {
        return getData();
    }

    default int getDeleteMode() {
        return getMode();
    }
}
