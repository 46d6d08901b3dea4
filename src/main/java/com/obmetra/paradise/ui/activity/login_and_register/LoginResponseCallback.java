/*
 * Handles the server's login response for PrefectInfoNewActivity. When the activity is still alive
 * and the code is 200, it logs into the IM service with the returned uid and wy_password and
 * passes LoginCallback on to continue the chain. Other codes go to ReplyToastHelper, and request
 * errors are ignored.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.obmetra.paradise.bean.user.UserBean;
import com.obmetra.paradise.helper.LoginManager;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import androidx.recyclerview.widget.ReplyToastHelper;
import okhttp3.Call;

class LoginResponseCallback extends Callback<BaseModel<UserBean>> {

    public final PrefectInfoNewActivity activity;


    public LoginResponseCallback(PrefectInfoNewActivity activity, Context context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<UserBean> o) {
        BaseModel response;
        response = (BaseModel) o;
        if (activity.isAlive()) {//所在activity如果销毁再进行回调的时候同样有蹦的可能
            if (response.getC() == 200) {
                LoginCallback loginCallback = new LoginCallback(this, response);
                // The IM account is the user's uid, with wy_password as its password.
                LoginInfo loginInfo = new LoginInfo(((UserBean) response.getP()).getUid(), ((UserBean) response.getP()).getWy_password());
                LoginManager.getInstance();
                LoginManager.login2(loginInfo, loginCallback);
            } else {
                // Any code other than 200 is handed to ReplyToastHelper.showMessage together with the response.
                ReplyToastHelper.showMessage(response, new StringBuilder(""));
            }
        }
    }
}
