/*
 * Runs after the IM login ends. On success it saves the session key, uid, registration type and IM
 * password to the "userInfo" preferences, refreshes the user cache and passes the uid to
 * SignatureManager.initUser. It then starts the app-init retry chain through LoginRetryCallback
 * with a first count of 2. Failures and exceptions only show a toast carrying the code or the
 * exception text.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.obmetra.paradise.bean.user.UserBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.model.BaseModel;

import signature.SignatureManager;

public final class LoginCallback implements RequestCallback<LoginInfo> {
    public final LoginResponseCallback owner;
    public final BaseModel response;

    public LoginCallback(LoginResponseCallback loginResponseCallback, BaseModel response) {
        this.owner = loginResponseCallback;
        this.response = response;
    }

    @Override
    public void onSuccess(LoginInfo param) {
        // All four values come from the UserBean in the server login response that
        // LoginResponseCallback handed in.
        SpUtils spUtils = SpUtils.newInstance(owner.activity, "userInfo");
        spUtils.putString("session_key", ((UserBean) response.getP()).getSession_key());
        spUtils.putString("user_uid", ((UserBean) response.getP()).getUid());
        spUtils.putString("reg_type", ((UserBean) response.getP()).getReg_type());
        spUtils.putString("wy_password", ((UserBean) response.getP()).getWy_password());
        PUtilsImp.refreshUserCache();
        SignatureManager.Holder.INSTANCE.initUser(((UserBean) response.getP()).getUid());
        // The chain starts only when maxSelectCount is at least 1; otherwise the user is asked to
        // restart and log in directly.
        if (1 <= owner.activity.maxSelectCount) {
            ServerApi.appInit(new LoginRetryCallback(owner.activity, 2));
        } else {
            // 兜个底
            ToastHelper.show("出错了，请重启应用直接登录");
        }
    }

    @Override
    public void onFailed(int i) {
        EDLog.i("TAG", "i == " + i);
        ToastHelper.show("登录失败,请重试（" + i + "）");
    }

    @Override
    public void onException(Throwable throwable) {
        throwable.printStackTrace();
        String msg = throwable.toString();
        // 提示 异常信息
        ToastHelper.show("登录失败,请重试（" + msg + "）");
    }
}
