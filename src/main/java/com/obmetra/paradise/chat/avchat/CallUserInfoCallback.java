/*
 * Places an outgoing audio or video call once the callee's profile has loaded. The profile fills
 * userDetail, which Gson serializes into the notify option's extendMessage before call2 receives
 * that option. RTC is enabled first, and the call is then started with an AVChatStartCallback that
 * reads this object's chatUi and callType.
 */
package com.obmetra.paradise.chat.avchat;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.call_utils.GlobalConfig;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import text.StringFormatter;

/**
 * 主叫呼叫获取用户信息
 */
public final class CallUserInfoCallback implements SimpleCallback {

    public final AVChatUI chatUi;
    public final UserDetailInfo userDetail;
    public final AVChatNotifyOption notifyOption;
    public final String account;
    public final AVChatType callType;

    public CallUserInfoCallback(AVChatUI chatUi, UserDetailInfo userDetail, AVChatNotifyOption notifyOption, String account, AVChatType callType) {
        this.chatUi = chatUi;
        this.userDetail = userDetail;
        this.notifyOption = notifyOption;
        this.account = account;
        this.callType = callType;
    }

    @Override
    public void onResult(int statusCode, Object data, int resultCode) {
        UserInfoBean userInfo = (UserInfoBean) data;
        // A non-zero resultCode places no call.
        if (resultCode == 0) {
            userDetail.setUserAvatar(userInfo.getAvatar());
            userDetail.setNickName(userInfo.getNickname());
            // GlobalConfig.switch_type chooses which of the two configured call type values is
            // sent.
            userDetail.setCall_type(GlobalConfig.switch_type ? GlobalConfig.call_type_one : GlobalConfig.call_type_zero);
            userDetail.setConversation_id(chatUi.userDetail.getConversation_id());
            // This must run after every setter above, because the JSON is a snapshot of userDetail
            // at this point.
            String message = new Gson().toJson(userDetail);
            notifyOption.extendMessage = StringFormatter.concat("", message);
            EDLog.i("extendMessage", "message == " + message);
            chatUi.setRtcEnabled(true);
            AVChatManager.getInstance().call2(account, callType, notifyOption, new AVChatStartCallback(CallUserInfoCallback.this));
        }
    }
}
