/*
 * Second step of restoring a live session in MainActivity. Once the user info is ready, it posts
 * that user's id as target_uid to the target-user-info URL. It then passes the reply, together
 * with the LiveExistBean from the earlier live-exists response, to LiveStartCallback.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveExistBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;

public final class UserInfoResultListener implements SimpleCallback {
    public final MainActivity.LiveExistCallback owner;
    /**
     * The earlier live-exists reply. Its payload must be a LiveExistBean, which is read only when
     * the user info arrives.
     */
    public final BaseNBean response;

    public UserInfoResultListener(MainActivity.LiveExistCallback owner, BaseNBean response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void onResult(int transId, Object stateContext, int resultFlag) {
        UserInfoBean userInfoBean = (UserInfoBean) stateContext;
        // Only resultFlag 0 proceeds; any other flag does nothing after the cast.
        if (resultFlag == 0) {
            MainActivity activity = this.owner.activity;
            String user_id = userInfoBean.getUser_id();
            LiveExistBean liveBean = (LiveExistBean) this.response.getP();
            int requestCode = MainActivity.REQUEST_CODE;
            Map<String, String> map = new HashMap();
            // A null user id is sent as an empty target_uid.
            map.put("target_uid", StringUtils.nullToEmpty(user_id));
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            String url = ApiUrls.targetUserInfoUrl();
            // This request is built directly from the URL with url, params and build, and passes
            // false to execute, instead of going through RequestHelper.buildRequest.
            postFormBuilder.url(url).params(map).build().execute(false, new LiveStartCallback(activity, liveBean));
        }
    }
}
