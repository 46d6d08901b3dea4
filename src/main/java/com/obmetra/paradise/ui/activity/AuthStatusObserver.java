/*
 * Reacts to a user-info result by fetching that user's connection record. When errno is 0 it posts
 * target_uid to sm/Connect/getConnect and hands the reply to KickOutObserver, which fills the
 * ContactEditActivity it was given.
 */
package com.obmetra.paradise.ui.activity;

import android.support.v4.media.BaseUrlHelper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public final class AuthStatusObserver implements SimpleCallback<UserInfoBean> {
    public final ContactEditActivity activity;
    public AuthStatusObserver(ContactEditActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onResult(int type, @Nullable UserInfoBean userInfoBean, int errno) {
        // Any nonzero errno skips the request, and userInfoBean is read only in the success case.
        if (errno == 0) {
            PostFormBuilder builder = OkHttpUtils.post();
            BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/Connect/getConnect", builder)
                    .addParams("target_uid",userInfoBean.getUser_id())
                    .build()
                    .execute(new KickOutObserver(this,activity));
        }
    }

}
