/*
 * Pairs the member-list screen with its presenter. The view shows lists, updates a row, ends
 * loading and sets the action button text. The presenter loads, searches, switches edit mode and
 * acts on the picked members.
 */
package com.obmetra.paradise.chat.group.contract;

import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewData;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;

import java.util.List;

import group.callback.GroupPeopleActions;

/**
 * The group member list: its screen and its presenter.
 */
public interface GroupPeopleContract {

    interface GroupPeopleView extends sb.GroupPeopleView {
        void showMembers(List<GroupPeoplePreviewListModel> list);

        void notifyAdapterChanged(int position);

        void finishLoadMore();

        void setNextText(String text);
    }

    /**
     * Extends GroupPeopleActions, so a presenter can be handed to GroupPeopleAdapter as the object
     * its rows act on.
     */
    interface GroupPeoplePresenter extends GroupPeopleActions {
        void attachView(GroupPeopleView view);

        void setData(GroupPeoplePreviewData data);

        void loadMembers(boolean loadMore, String groupId);

        /**
         * Only swaps the argument order onto loadMembers, so implementations need not override it.
         */
        default void loadPeople(String groupId, boolean loadMore) {
            loadMembers(loadMore, groupId);
        }

        void search(String text);

        /** The picked members go back to the screen that asked for them. */
        void confirmSelection();

        int getEditMode();

        void setEditMode(int mode);

        /** The action button: the current mode's action on the picked members. */
        void onNextClick();
    }
}
