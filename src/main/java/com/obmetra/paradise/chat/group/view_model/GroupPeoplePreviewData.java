/*
 * Carries the group id, the viewer's role and a form flag for the member preview. form is 0 by
 * default, and activate switches it to the FORM_SELECT value.
 */
package com.obmetra.paradise.chat.group.view_model;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;

import java.io.Serializable;

/**
 * @groupName : 人数预览
 **/
public class GroupPeoplePreviewData implements Serializable {

    public static final int FORM_SELECT = 1;

    public int form = 0;

    public String groupId;

    public String role = "";

    public final void activate() {
        this.form = 1;
    }

    public GroupPeoplePreviewData(String groupId) {
        this.groupId = groupId;
    }

    /**
     * getGroupInfo() must be non-null, or a NullPointerException is thrown. role takes the model's
     * value here, which replaces the "" default even when it is null.
     */
    public GroupPeoplePreviewData(ChatGroupInfoModel groupInfoModels) {
        this.role = groupInfoModels.getRole();
        this.groupId = groupInfoModels.getGroupInfo().getGroupId();
    }

    public final String getGroupId() {
        return StringUtils.nullToEmpty(groupId);
    }

    public final String getRole() {
        return StringUtils.nullToEmpty(role);
    }

    public final int getForm() {
        return form;
    }

    /** The form: 1 picks members (several at once), 0 shows them. */
    public final int getMode() {
        return form;
    }
}
