/*
 * Clears local session state once the logout request answers. On any response it resets the
 * signature manager's user, empties the userInfo and CUSTOMNOTIFY_FILENAME preference files, logs
 * out of the NIM SDK, deletes stored DynamicInfoBean rows and opens LoginActivity. On error
 * nothing is cleared.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;

import com.jalnonix.utils.SpUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dbbean.DynamicInfoBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import org.litepal.crud.DataSupport;

import signature.SignatureManager;

import okhttp3.Call;

class LogoutCallback extends Callback {


    public final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        BaseModel resultBean = (BaseModel) response;
        SignatureManager signatureManager = SignatureManager.Holder.INSTANCE;
        SignatureManager lock = signatureManager;
        // The reset runs while holding the singleton's monitor, so it cannot overlap other code
        // synchronized on it.
        synchronized (lock) {
            signatureManager.initUser(null);
        }

        SpUtils tokenCache = SpUtils.newInstance(this.activity, "userInfo");
        tokenCache.clear();
        NIMClient.getService(AuthService.class).logout();
        SpUtils customCache= SpUtils.newInstance(this.activity, "CUSTOMNOTIFY_FILENAME");
        customCache.clear();
        DataSupport.deleteAll(DynamicInfoBean.class);
        // This write comes after the same preference file is cleared, so the dynamic-state flag
        // ends up as 1 instead of being wiped.
        SpUtils sp = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME");
        sp.putInt("sp_customnotify_dynamic_state", 1);
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);

    }
}
