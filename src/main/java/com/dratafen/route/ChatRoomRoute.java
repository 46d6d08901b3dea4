package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import com.jalnonix.utils.StringUtils;

import java.util.HashMap;

public final class ChatRoomRoute extends Route {
	public final String actionUrl;

	public ChatRoomRoute(Context context, String url, String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 单聊（聊天室）
		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			bundle.putString("extra_user_info", StringUtils.nullToEmpty(urls.get("touid")));
			bundle.putString("extra_user_name", StringUtils.nullToEmpty(urls.get("toname")));
			// A missing or empty chatstatus becomes "0" while other values are copied, and
			// nullToEmpty turns absent touid, toname and message into empty strings.
			if (StringUtils.isNullOrEmpty(urls.get("chatstatus"))) {
				bundle.putString("SESSION_TARGET_CHAT_STATUS", StringUtils.nullToEmpty("0"));
			} else {
				bundle.putString("SESSION_TARGET_CHAT_STATUS", StringUtils.nullToEmpty(urls.get("chatstatus")));
			}
			bundle.putBoolean("IS_CALL_CHAT_REPLAY", false);
			bundle.putString("AUTO_SEND_MSG", StringUtils.nullToEmpty(urls.get("message")));
		}
		return bundle;
	}
}
