package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public final class GroupInfoRoute extends Route {
	public final String actionUrl;

	public GroupInfoRoute(Context context, String url,String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 群详情
		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			// group_id is copied without nullToEmpty, so an absent key is stored as null.
			bundle.putString("group_id", urls.get("group_id"));
		}

		return bundle;
	}
}
