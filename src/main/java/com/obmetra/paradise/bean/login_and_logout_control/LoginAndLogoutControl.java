/*
 * Logs the current user out in four steps: it unbinds the push alias from
 * ServerApi.getPushAlias(), clears the "userInfo" preferences, logs out of the NetEase IM client,
 * then opens LoginActivity.
 */
package com.obmetra.paradise.bean.login_and_logout_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnonix.utils.SpUtils;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.LoginActivity;

public class LoginAndLogoutControl {
    /**
     * 退出登录
     */
    public static void LogoutUser(final Context context) {
        // 个推退出登录
        PushManager.getInstance().unBindAlias(context, ServerApi.getPushAlias(), false);

        // 清除本地数据
        SpUtils.newInstance(context, "userInfo").clear();

        // 退出网易云通信登录
        NIMClient.getService(AuthService.class).logout();

        // 跳转到登录页面，并关闭当前activity
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            // 如果context不是activity 跳转到登录页需要创建一个新的堆栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Activity activity = (Activity) context;
            // An activity that is already destroyed is not finished again. In both cases the login
            // screen is started from this context next, so an Activity caller closes as the login
            // screen opens.
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        }
        context.startActivity(intent);
    }
}
