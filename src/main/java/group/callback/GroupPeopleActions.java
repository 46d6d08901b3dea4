package group.callback;

import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewData;

import java.util.ArrayList;

public interface GroupPeopleActions {
    void onItemToggled(int position, boolean checked);

    /**
     * The list is a raw ArrayList, so element type is up to the implementation.
     */
    ArrayList getSelectedItems();

    GroupPeoplePreviewData getPreviewData();

    int getCount();
}
