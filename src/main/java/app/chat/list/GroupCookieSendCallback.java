/*
 * Posts the cookie message to the group once the sender's user info is fetched. It fills a
 * GroupCookieAttachment with sender, target, count, order id, luck, vip, anonymity and icon
 * fields. The attachment is sent as a team custom message whose text is the trimmed input box. It
 * then runs sendSayHi when sayHiFlag is "1" and resets the quantity spinner and giftCount to 1.
 */
package app.chat.list;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.session.extension.GroupCookieAttachment;
import com.obmetra.paradise.server.ServerApi;

/**
 * 群饼干发送回调
 */

public final class GroupCookieSendCallback implements SimpleCallback {
    public final GroupInputBar practice;
    /**
     * Attachment type code used for group cookie messages.
     */
    public final int messageType = 112;
    public final String to;
    public final int count;
    /**
     * Order id taken from the send response.
     */
    public final String objectId;

    public final int luck;

    public final int isVip;

    public final String extraOne;

    public final String extraTwo;


    /**
     * The argument order differs from the field order: count, luck and vip come first, then the
     * bar, target uid, order id and the two icon strings.
     */
    public GroupCookieSendCallback(int i, int i2, int i3, GroupInputBar groupInputBar, String str, String str2, String str3, String str4) {
        this.practice = groupInputBar;

        this.to = str;
        this.count = i;
        this.objectId = str2;
        this.luck = i2;
        this.isVip = i3;
        this.extraOne = str3;
        this.extraTwo = str4;
    }

    @Override
    public final void onResult(int i, Object obj, int i2) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        StringBuilder sb;
        // On failure the gift quantity is left as chosen, so the user can send again.
        if (i2 != 0) {
            ToastUtil.show(this.practice.context, "发送失败请重试");
            return;
        }
        GroupCookieAttachment groupCookieAttachment = new GroupCookieAttachment();
        groupCookieAttachment.setType(this.messageType);
        groupCookieAttachment.setFrom(ServerApi.getAccount());

        groupCookieAttachment.setTo(this.to);
        groupCookieAttachment.setCookie(this.count);
        groupCookieAttachment.setObject_id(this.objectId);
        // The target nickname is read from the bar at send time.
        groupCookieAttachment.setToNickName(this.practice.targetNick);
        groupCookieAttachment.setLuck(this.luck);
        groupCookieAttachment.setIsVip(this.isVip);
        // Anonymous mode is sent as limit type 1, otherwise 0.
        groupCookieAttachment.setLimitType(this.practice.isAnonymous ? 1 : 0);
        // Appending "" turns a null string into the text "null" instead of passing null on.
        sb = new StringBuilder();
        sb.append(this.extraOne);
        sb.append("");
        groupCookieAttachment.setIconKey(sb.toString());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.extraTwo);
        stringBuilder.append("");
        groupCookieAttachment.setIconName(stringBuilder.toString());
        groupCookieAttachment.setFromNickName(userInfoBean.getNickname());
        // giftCount is the quantity picked in the spinner; it is read before the reset below.
        groupCookieAttachment.count = this.practice.giftCount;
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Team;
        // The message text is whatever the input box holds; the box is not cleared here.
        IMMessage createCustomMessage = MessageBuilder.createCustomMessage(this.practice.groupId, sessionTypeEnum, this.practice.inputEditText.getText().toString().trim(), groupCookieAttachment);
        this.practice.messageSender.sendMessage2(createCustomMessage);
        if (StringUtils.nullToEmpty(this.practice.sayHiFlag).equals("1")) {
            this.practice.sendSayHi();
        }
        // Resets the quantity so the next gift starts at 1.
        this.practice.giftCountSpinner.setSelection(0);
        this.practice.giftCount = 1;

    }


}
