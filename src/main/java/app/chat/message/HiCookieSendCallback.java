/*
 * Second step of the hi-cookie send started by CookieRequestCallback. With the signature string,
 * it builds a HiCookieAttachment from the request's fixed type 109 and state 0, the sender's
 * nickname and the panel's target and flags. It sends this with the trimmed input text as the
 * message text. It then resets the say-hi state in hi-cookie mode, hides the helper views that
 * exist and shows the panel's extra area. A signature failure only prints the stack trace, so
 * nothing is sent.
 */
package app.chat.message;

import android.view.View;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.server.ServerApi;

import signature.SignatureCallback;

public final class HiCookieSendCallback implements SignatureCallback {
    public final UserInfoBean userInfo;
    public final CookieRequestCallback request;

    @Override
    public void onFailure(RuntimeException signature) {
        signature.printStackTrace();
    }

    @Override
    public void onSuccess(String str) {
        HiCookieAttachment hiCookieAttachment = new HiCookieAttachment();
        // The signature string from the request is carried in the attachment as its pass.
        hiCookieAttachment.setPass(str);
        hiCookieAttachment.setType(this.request.messageType);
        hiCookieAttachment.setFrom(ServerApi.getCurrentUserId());
        hiCookieAttachment.setTo(this.request.panel.targetUid);
        hiCookieAttachment.setObjectType(this.request.objectType);
        hiCookieAttachment.setObject_id(this.request.objectId);
        hiCookieAttachment.setToNickName(this.request.panel.lastMessage);
        hiCookieAttachment.setState(this.request.state);
        // Read before the reset below, so this message still carries the flag's value from before
        // the send.
        hiCookieAttachment.setLimitType(this.request.panel.limitFlag ? 1 : 0);
        hiCookieAttachment.setFromNickName(this.userInfo.getNickname());
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        String trim = this.request.panel.inputEditText.getText().toString().trim();
        IMMessage logCollectScheduleJobMessage = MessageBuilder.createCustomMessage(this.request.panel.targetUid, sessionTypeEnum, trim, hiCookieAttachment);
        this.request.panel.imService.sendMessage2(logCollectScheduleJobMessage);
        // Clears the say-hi state only in hi-cookie mode. Later cookie or voice sends then skip
        // sendSayHi and carry limitType 0.
        if (this.request.panel.hiCookiesMode) {
            this.request.panel.sayHiFlag = "0";
            this.request.panel.limitFlag = false;
        }
        // Either helper may be absent, so each one is null-checked before it is hidden.
        if (this.request.panel.pageHelper != null) {
            this.request.panel.pageHelper.rootView.setVisibility(View.GONE);
        }
        if (this.request.panel.statusHintHelper != null) {
            this.request.panel.statusHintHelper.rootLayout.setVisibility(View.GONE);
        }
        this.request.panel.setExtraVisibility(View.VISIBLE);
    }

    public HiCookieSendCallback(CookieRequestCallback request, UserInfoBean userInfoBean) {
        this.request = request;
        this.userInfo = userInfoBean;
    }
}
