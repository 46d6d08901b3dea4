package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public final class TopListGroupRoute extends Route {
	public final String actionUrl;

	public TopListGroupRoute(Context context, String url,String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 群热榜
		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			// group_count stays a string and is stored as null when the URL lacks it.
			bundle.putString("group_count", urls.get("group_count"));
		}

		return bundle;
	}
}
