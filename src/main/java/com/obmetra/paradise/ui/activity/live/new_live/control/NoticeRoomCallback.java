/*
 * Handles the reply to a user-info request when an account enters the room, refreshing the live
 * room view through the notifier's outer instance unless the lookup failed or the account is the
 * user's own.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

/**
 * A member entered the room (account): with the user's own info at hand, the anchor's room tells
 * the chat that someone came in, unless it is the user themself.
 */
public final class NoticeRoomCallback implements SimpleCallback {
    public final ChatMemberNotifier notifier;
    public final String account;

    public NoticeRoomCallback(ChatMemberNotifier notifier, String account) {
        this.notifier = notifier;
        this.account = account;
    }

    @Override
    public void onResult(int requestCode, Object data, int code) {
        UserInfoBean self = (UserInfoBean) data;
        // A nonzero code, a missing bean, or an account equal to the user's own id all skip the
        // refresh; a null account is compared as an empty string.
        if (code != 0 || self == null || StringUtils.nullToEmpty(account).equals(self.getUser_id())) {
            return;
        }
        notifier.outer.liveView.refreshRoom();
    }
}
