package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public final class PodcastRoute extends Route {
	public final String actionUrl;

	public PodcastRoute(Context activity, String url,String actionUrl) {
		super(activity, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 跳转到播客列表
		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			// type is copied without nullToEmpty, so an absent key stores null.
			bundle.putString("type", urls.get("type"));
		}

		return bundle;
	}
}
