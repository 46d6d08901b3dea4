/*
 * First step of sending a hi cookie. Once the sender's profile loads, it requests a signature for
 * the target user and passes itself and the profile to HiCookieSendCallback, which builds and
 * sends the message.
 */
package app.chat.message;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

import signature.SignatureManager;

public final class CookieRequestCallback implements SimpleCallback {
    public final int state;
    public final String objectId;
    public final int objectType;
    public final int messageType;
    public final ChatBottomPanel panel;

    public CookieRequestCallback(int objectType, ChatBottomPanel panel, String objectId) {
        this.panel=panel;
        // Type 109 and state 0 are fixed here and copied into the attachment by
        // HiCookieSendCallback.
        this.messageType =109;
        this.objectType =objectType;
        this.objectId =objectId;
        this.state =0;
    }

    @Override
    public void onResult(int taskId, Object result, int state) {
        UserInfoBean userInfoBean = (UserInfoBean) result;
        // On any nonzero state a retry toast is shown and no signature is requested, so nothing is
        // sent.
        if (state != 0) {
            ToastUtil.show(panel.context, "发送失败请重试");
            return;
        }
        SignatureManager.Holder.INSTANCE.getSignature(panel.targetUid, new HiCookieSendCallback(this, userInfoBean));
    }
}
