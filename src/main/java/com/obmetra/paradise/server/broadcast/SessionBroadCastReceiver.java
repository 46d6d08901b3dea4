/*
 * Receives the app's logout broadcast and logs the user out; when a live session controller
 * exists, it first asks that controller to stop and logs out only from the stop request's
 * callback.
 */
package com.obmetra.paradise.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.login_and_logout_control.LoginAndLogoutControl;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;

/**
 * 自定义广播接收
 */
public class SessionBroadCastReceiver extends BroadcastReceiver{
	
	public static final int defaultCode = 0;
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		// Turning a null action into an empty string lets equals run without a null check, so an
		// intent with no action matches nothing.
		String action = StringUtils.nullToEmpty(intent.getAction());
		if (action.equals("action_login_out")) {
			// 退出登陆广播
			LiveController liveController = LiveController.instance;
			// With a live controller present, the logout is deferred to LogoutCallback; otherwise
			// it happens at once.
			if (liveController != null) {
				liveController.requestStop(new LogoutCallback(context));
			} else {
				LoginAndLogoutControl.LogoutUser(context);
			}
		}
	}
}
