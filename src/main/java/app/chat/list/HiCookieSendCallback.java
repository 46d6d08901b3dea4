/*
 * Posts the hi cookie to the group once the sender's info is loaded. A HiCookieAttachment carries
 * the sender, group id, count, hi id, zero luck, anonymity and both nicknames. It is sent as a
 * team custom message with the trimmed input text. When the input is locked, it then clears the
 * say-hi flag and anonymity.
 */
package app.chat.list;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.server.ServerApi;

/**
 * 发送Hi饼干的回调
 */

public final class HiCookieSendCallback implements SimpleCallback {
    public final GroupInputBar practice;

    /**
     * Attachment type code used for hi cookie messages.
     */
    public final int messageType = 109;
    public final int count;

    /**
     * Hi id taken from the send response.
     */
    public final String objectId;

    public final int luck = 0;


    public HiCookieSendCallback(int i, GroupInputBar groupInputBar, String str) {
        this.practice = groupInputBar;


        this.count = i;
        this.objectId = str;
    }

    @Override
    public final void onResult(int i, Object obj, int i2) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        if (i2 != 0) {
            ToastUtil.show(this.practice.context, "发送失败请重试");
            return;
        }
        HiCookieAttachment hiCookieAttachment = new HiCookieAttachment();
        hiCookieAttachment.setType(this.messageType);
        hiCookieAttachment.setFrom(ServerApi.getAccount());

        // The target is the group id itself, while the group cookie message targets a user id.
        hiCookieAttachment.setTo(this.practice.groupId);
        hiCookieAttachment.setCookie(this.count);
        hiCookieAttachment.setObject_id(this.objectId);
        // extraInfo is the name shown as the receiver.
        hiCookieAttachment.setToNickName(this.practice.extraInfo);
        hiCookieAttachment.setLuck(this.luck);
        hiCookieAttachment.setLimitType(this.practice.isAnonymous ? 1 : 0);
        hiCookieAttachment.setFromNickName(userInfoBean.getNickname());
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Team;
        IMMessage createCustomMessage = MessageBuilder.createCustomMessage(this.practice.groupId, sessionTypeEnum, this.practice.inputEditText.getText().toString().trim(), hiCookieAttachment);
        this.practice.messageSender.sendMessage2(createCustomMessage);
        // sayHiFlag and isAnonymous are reset only when inputLocked is set; otherwise they keep
        // their values.
        if (this.practice.inputLocked) {
            this.practice.sayHiFlag = "0";
            this.practice.isAnonymous = false;
        }
    }
}
