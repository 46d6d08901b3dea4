/*
 * Applies a user info result to a ChatRoomActivity. A result with a nonzero what or no
 * UserInfoBean is dropped. Otherwise, one fixed pair of ids clears the local P2P history with the
 * target, and the target's cached name goes into the presenter, the title and the message list.
 */
package com.obmetra.paradise.chat;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.ServerApi;

public final class UserInfoLoadCallback implements SimpleCallback {
    private final ChatRoomActivity activity;

    public UserInfoLoadCallback( ChatRoomActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, @Nullable Object result, int what) {
        UserInfoBean userInfoBean = (UserInfoBean) result;
        if (what != 0 || userInfoBean == null) {
            return;
        }
        // The same pair of ids is checked in both orders, here and below, so the history is
        // cleared whichever of the two is the target.
        if (StringUtils.nullToEmpty(userInfoBean.getUser_id()).equals("868c6512") && StringUtils.nullToEmpty(activity.targetUid).equals("0064c105")) {
            //清空缓存消息
            NIMClient.getService(MsgService.class).clearChattingHistory(activity.targetUid, SessionTypeEnum.P2P);
        }
        if (StringUtils.nullToEmpty(userInfoBean.getUser_id()).equals("0064c105") && StringUtils.nullToEmpty(activity.targetUid).equals("868c6512")) {
            //清空缓存消息
            NIMClient.getService(MsgService.class).clearChattingHistory(activity.targetUid, SessionTypeEnum.P2P);
        }
        // The name comes from ServerApi's user info cache keyed by targetUid; without a cached
        // entry nothing below changes.
        if (activity.targetUid != null) {
            UserInfo userInfo = ServerApi.userInfoCache().getUserInfo(activity.targetUid);
            if (userInfo != null) {
                activity.targetName = userInfo.getName();
                // The presenter's targetName is copied only when messageListHelper is set, which
                // is the same guard used for the adapter refresh below.
                if (activity.messageListHelper != null) {
                    activity.chatPresenter.targetName = activity.targetName;
                }
                if (activity.titleHelper != null) {
                    activity.titleHelper.setTitle(activity.targetName + "");
                }
                if (activity.messageListHelper != null) {
                    // notifyDataSetChanged rebinds the message list's rows after targetName has
                    // changed.
                    activity.messageListHelper.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
