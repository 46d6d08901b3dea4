/*
 * Handles the server reply to sending cookies in a group. On code 200 with an empty message, it
 * writes the new gold balance into the cached user info and both gold labels. It then fetches the
 * sender's user info and hands GroupCookieSendCallback the count, luck, vip flag, target uid,
 * order id and the two extra strings, and that callback posts the chat message. Server messages
 * are shown as toasts; request errors are ignored.
 */
package app.chat.list;

import android.text.TextUtils;

import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.bean.SendCookieBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 饼干发送成功回调
 */

class CookieSendCallback extends Callback<BaseModel<SendCookieBean>> {
    public final GroupInputBar session;
    /**
     * Passed through unchanged and becomes the attachment's icon key.
     */
    public final String extraOne;


    /**
     * Passed through unchanged and becomes the attachment's icon name.
     */
    public final String extraTwo;

    /**
     * Number of cookies sent, forwarded as the attachment's cookie value.
     */
    public final int count;

    public CookieSendCallback(GroupInputBar session1, int i, String str, String str2) {
        this.session = session1;
        this.count = i;

        this.extraOne = str;
        this.extraTwo = str2;

    }

    @Override
    public final void onError(Call call, Exception exception) {

    }

    @Override
    public final void onResponse(BaseModel<SendCookieBean> obj) {

        BaseModel baseModel = (BaseModel) obj;
        int code = baseModel.getC();
        String baseUrl = ApiUrls.BASE_URL;
        if (code == 200) {
            if (TextUtils.isEmpty(baseModel.getM())) {
                UserInfoBean c = PUtilsImp.getUserInfo();
                if (c != null) {
                    // The cached user may be null; the labels below are updated either way.
                    c.setGold(String.valueOf(((SendCookieBean) baseModel.getP()).getGold()));
                }
                // goldText is used without a null check, so the bar's views must be bound before
                // the reply arrives.
                this.session.goldText.setText(String.valueOf(((SendCookieBean) baseModel.getP()).getGold()));
                this.session.balanceText.setText(String.valueOf(((SendCookieBean) baseModel.getP()).getGold()));
                int i = this.count;
                int luck = ((SendCookieBean) baseModel.getP()).getLuck();
                int is_vip = ((SendCookieBean) baseModel.getP()).getIs_vip();

                String str = this.extraOne;
                String str2 = this.extraTwo;

                // targetUid is read when the reply arrives, not when the request was made.
                String str3 = this.session.targetUid;
                String orderId = ((SendCookieBean) baseModel.getP()).getOrderId();
                // The chat message is posted only after this user info fetch succeeds.
                ServerApi.fetchUserInfo(new GroupCookieSendCallback(i, luck, is_vip, this.session, str3, orderId, str, str2));
            } else {
                com.google.android.gms.common.internal.ToastHelper.show(baseModel.getM());
            }
        }
    }
}
