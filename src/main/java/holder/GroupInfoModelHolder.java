/*
 * A plain mutable box with one public field, which stays null until something assigns it.
 */
package holder;

import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;

/**
 * Holds the group detail the info screen shows; the detail request fills it.
 */
public final class GroupInfoModelHolder {
    public ChatGroupInfoModel groupModel;
}
