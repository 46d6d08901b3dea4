package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import com.jalnonix.utils.StringUtils;

import java.util.HashMap;

public final class LocalWebviewRoute extends Route {
	public final String actionUrl;

	public LocalWebviewRoute(Context context, String url,String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 打开H5页面
		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			// Each of the five values passes through nullToEmpty, so an absent key such as title
			// arrives as an empty string rather than null, and all five keys are present in every
			// non-null bundle.
			bundle.putString("path", StringUtils.nullToEmpty(urls.get("path")));
			bundle.putString("title", StringUtils.nullToEmpty(urls.get("title")));
			bundle.putString("package_id", StringUtils.nullToEmpty(urls.get("package_id")));
			bundle.putString("is_game", StringUtils.nullToEmpty(urls.get("is_game")));
			bundle.putString("hide_navgation", StringUtils.nullToEmpty(urls.get("hide_navgation")));

		}

		return bundle;
	}
}
