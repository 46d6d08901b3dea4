/*
 * Handles the server reply to sending a single hi cookie. On code 200 with an empty message, it
 * updates the cached and displayed gold balance, then fetches the user info. It passes the
 * returned hi id to HiCookieSendCallback, which posts the message. Server messages are shown as
 * toasts; request errors are ignored.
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
 * Hi饼干响应回调
 */

class HiCookieResponseCallback extends Callback {
    public final GroupInputBar session;

    public final int count;

    public HiCookieResponseCallback(GroupInputBar groupInputBar) {
        this.session = groupInputBar;
        // Always one cookie per hi.
        this.count = 1;
    }


    @Override
    public final void onError(Call call, Exception exception) {

    }


    @Override
    public final void onResponse(Object obj) {

        BaseModel baseModel = (BaseModel) obj;
        int code = baseModel.getC();
        String baseUrl = ApiUrls.BASE_URL;
        if (code == 200) {
            if (TextUtils.isEmpty(baseModel.getM())) {
                UserInfoBean c = PUtilsImp.getUserInfo();
                if (c != null) {
                    c.setGold(String.valueOf(((SendCookieBean) baseModel.getP()).getGold()));
                }
                // The labels are set only when goldText exists; balanceText is assumed to be bound
                // whenever goldText is.
                if (this.session.goldText != null) {
                    this.session.goldText.setText(String.valueOf(((SendCookieBean) baseModel.getP()).getGold()));
                    this.session.balanceText.setText(String.valueOf(((SendCookieBean) baseModel.getP()).getGold()));
                }
                ServerApi.fetchUserInfo(new HiCookieSendCallback(this.count, this.session, ((SendCookieBean) baseModel.getP()).getHi_id()));
            } else {
                com.google.android.gms.common.internal.ToastHelper.show(baseModel.getM());
            }
        }
    }
}
