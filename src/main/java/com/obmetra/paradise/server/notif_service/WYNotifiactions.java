/*
 * Receives custom notifications from the NIM SDK through an Observer and turns each one whose JSON
 * holds a "data" object into a CustomNotifMessageModel. Every such model is recorded first and
 * then passed to the ServerApi notifier. Type 11115 also checks the sender account. When that
 * check passes, it shows a toast and broadcasts the logout action through the application.
 */
package com.obmetra.paradise.server.notif_service;

import android.content.Intent;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.internal.ToastHelper;
import com.google.android.gms.internal.cast.CustomNotificationRecorder;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;

import v4.JsonObjectReader;

public class WYNotifiactions {

	public Observer<CustomNotification> notificationObserver;
	public CustomNotificationRecorder helper;
	public static WYNotifiactions instance;

	/**
	 * Fields start null in a new instance, so both checks pass and every construction creates a
	 * fresh observer and recorder.
	 */
	public WYNotifiactions() {
		if (notificationObserver == null) {
			notificationObserver = new SIMECustomNotification();
		}
		if (helper == null) {
			helper = new CustomNotificationRecorder();
		}
	}

	@Keep
	public void releaseResources() {
		throw null;
	}

	/**
	 * 系统通知监听
	 */
	public class SIMECustomNotification implements Observer<CustomNotification> {

		@Override
		public final void onEvent(CustomNotification customNotification) {
			String content = customNotification.getContent();
			if (content == null) {
				return;
			}
			JSONObject jsonObject = JsonObjectReader.parseObject(content);
			try {
				JSONObject data = jsonObject.getJSONObject("data");
				EDLog.i(WYNotifiactions.class, "json == " + content);
				if (data != null) {
					// getIntValue yields 0 when "type" is absent, so such messages still flow on
					// as type 0.
					int type = data.getIntValue("type");
					CustomNotifMessageModel messageModel = new CustomNotifMessageModel();
					messageModel.type = type;
					messageModel.customNotification = customNotification;
					messageModel.setStringJson(content);
					// Recording happens before the type check, so a message that later returns
					// early is still recorded.
					CustomNotificationRecorder.record(messageModel);
					if (type == 11115) {
						// When ServerApi.checkAccount rejects the sender, the method returns
						// before the notifier call, so subscribers never see this message.
						if (!ServerApi.checkAccount(customNotification.getFromAccount())) {
							return;
						}
						ToastHelper.show("您已被封停");
						Intent intent = new Intent(OkHttpUtils.ACTION_LOGIN_OUT);
						MyApp.appInstance.sendBroadcast(intent);
					}
					ServerApi.getNotifier().notifyChanged(messageModel);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
