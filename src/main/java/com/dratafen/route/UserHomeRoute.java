package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import com.jalnonix.utils.StringUtils;

import java.util.HashMap;

public final class UserHomeRoute extends Route {

	public final String actionUrl;

	public UserHomeRoute(Context context, String url,String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 打开个人主页
		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			bundle.putString("target_id", StringUtils.nullToEmpty(urls.get("target_id")));
			bundle.putString("moment_id", StringUtils.nullToEmpty(urls.get("moment_id")));
			// bottom_show becomes true only for the exact string "1", so absent, "0" or "true" all
			// give false, while the two ids default to empty strings.
			bundle.putBoolean("bottom_show", StringUtils.nullToEmpty(urls.get("bottom_show")).equals("1") ? true : false);
		}
		return bundle;
	}
}
