/*
 * Pairs one GroupPeoplePreviewModel.UserListDTO with an itemType and a mutable isSelect flag that
 * starts false. The wrapped entry is set only in the constructor.
 */
package com.obmetra.paradise.chat.group.view_model;

import com.obmetra.paradise.chat.group.model.GroupPeoplePreviewModel;

import java.io.Serializable;

public class GroupPeoplePreviewListModel implements Serializable {
    private GroupPeoplePreviewModel.UserListDTO manageListDTO;
    public boolean isSelect = false;
    public int itemType;


    public final GroupPeoplePreviewModel.UserListDTO getManageListDTO() {
        return manageListDTO;
    }

    public GroupPeoplePreviewListModel(int itemType, GroupPeoplePreviewModel.UserListDTO manageListDTO) {
        this.itemType = itemType;
        this.manageListDTO = manageListDTO;
    }
}
