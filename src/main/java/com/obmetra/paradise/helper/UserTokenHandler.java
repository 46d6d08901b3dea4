/*
 * Turns a user-info result into a token reply for the page. On status 0, it hashes the user id,
 * wraps it in an H5TokenBean and sends it as JSON.
 */
package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.Md5;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.H5TokenBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class UserTokenHandler implements SimpleCallback {
    public final BridgeResponse callback;

    public UserTokenHandler(BridgeResponse callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int code, @Nullable Object data, int status) {
        UserInfoBean info = (UserInfoBean) data;
        // Only status decides the outcome; code is ignored. Any nonzero status sends nothing, so
        // the page receives no token.
        if (status == 0) {
            // 以用户 id 的 SHA1 作为 token
            H5TokenBean tokenBean = new H5TokenBean();
            tokenBean.setToken(Md5.getSha1(info.getUser_id()));
            if (callback != null) {
                callback.onResult(new Gson().toJson(tokenBean));
            }
        }

    }
}
