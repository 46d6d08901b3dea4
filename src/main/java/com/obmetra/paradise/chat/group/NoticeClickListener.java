/*
 * Handles a tap on the group info screen's notice item. Only roles "1" and "2" get the text
 * dialog. Confirmed, non-empty text is shown on the item at once and then sent through the
 * presenter as the "notice" attribute.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;

import dialog.DialogUtils;

/**
 * The group notice: the owner and managers write a new one (the text dialog), which is saved as
 * the group's notice attribute; members only read it on the item.
 */
public final class NoticeClickListener implements View.OnClickListener {
    public final GroupInfoActivity activity;
    public final ChatGroupInfoModel groupModel;

    public NoticeClickListener(GroupInfoActivity activity, ChatGroupInfoModel groupModel) {
        this.activity = activity;
        this.groupModel = groupModel;
    }

    @Override
    public final void onClick(View view) {
        String role = StringUtils.nullToEmpty(groupModel.getRole());
        // A null role becomes "" and, like every other value besides "1" and "2", returns without
        // showing a dialog.
        if (!role.equals("2") && !role.equals("1")) {
            return;
        }
        DialogUtils.showEnterGroupCheck(view.getContext(), new SimpleCallback<String>() {
            @Override
            public void onResult(int code, @Nullable String text, int action) {
                // Action 0 with text goes ahead. Any other action, or empty or null text, leaves
                // the notice as it was.
                if (action == 0 && !StringUtils.isNullOrEmpty(text)) {
                    activity.noticeItem.setTipsText(text);
                    activity.presenter.updateGroupAttribute("notice", text);
                }
            }
        });
    }
}
