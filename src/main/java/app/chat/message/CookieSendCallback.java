/*
 * Sends a cookie custom message of type 108 to the chat partner once the sender's profile has
 * loaded. It fills a CookieAttachment from its constructor fields and from the panel's shared
 * state: target uid, the nickname held in lastMessage, limitFlag and sayHiFlag. The trimmed input
 * text becomes the message text, and the message goes out through panel.imService. When sayHiFlag
 * is "1", it then triggers the panel's say-hi send.
 */
package app.chat.message;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.server.ServerApi;

public final class CookieSendCallback implements SimpleCallback {
    public final int messageType;
    public final int objectType;
    public final String objectId;
    public final String content;
    public final int width;
    public final int height;
    public final String cover;
    public final String url;

    public final ChatBottomPanel panel;

    /**
     * The stored values fill attachment fields under other names: width goes to setLuck, height to
     * setIsVip, content to setIsBackpackGift, cover to the icon key and url to the icon name.
     */
    public CookieSendCallback(int objectType, int width, int height, ChatBottomPanel panel, String objectId, String content, String cover, String url) {
        this.panel=panel;
        this.messageType =108;
        this.objectType =objectType;
        this.objectId =objectId;
        this.content =content;
        this.width =width;
        this.height =height;
        this.cover =cover;
        this.url =url;
    }

    @Override
    public void onResult(int taskId, Object result, int state) {
        UserInfoBean userInfoBean = (UserInfoBean) result;

        // On any nonzero state a retry toast is shown and no message is built.
        if (state != 0) {
            ToastUtil.show(panel.context, "发送失败请重试");
            return;
        }
        CookieAttachment cookieAttachment = new CookieAttachment();
        cookieAttachment.setType(messageType);
        cookieAttachment.setFrom(ServerApi.getCurrentUserId());
        cookieAttachment.setTo(panel.targetUid);
        cookieAttachment.setCookie(objectType);
        cookieAttachment.setObject_id(objectId);
        cookieAttachment.setToNickName(panel.lastMessage);
        // A null content is sent as an empty string, not null.
        cookieAttachment.setIsBackpackGift(StringUtils.nullToEmpty(content));
        cookieAttachment.setLuck(width);
        cookieAttachment.setIsVip(height);
        // Encodes the panel's flag as 1 when true and 0 when false.
        cookieAttachment.setLimitType(panel.limitFlag ? 1 : 0);
        // Concatenating with an empty string turns a null icon key or name into the text "null"
        // rather than a null field.
        cookieAttachment.setIconKey("" + cover);
        cookieAttachment.setIconName("" + url);
        cookieAttachment.setFromNickName(userInfoBean.getNickname());
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        // The input box is read at send time, not when the callback was created, so text typed in
        // between is what gets sent.
        String text = panel.inputEditText.getText().toString().trim();
        IMMessage message = MessageBuilder.createCustomMessage(panel.targetUid, sessionType, text, cookieAttachment);
        panel.imService.sendMessage2(message);

        // A null flag becomes an empty string, so it compares as not "1" and the say-hi send is
        // skipped.
        if (StringUtils.nullToEmpty(panel.sayHiFlag).equals("1")) {
            ChatBottomPanel.sendSayHi(panel);
        }
    }
}
