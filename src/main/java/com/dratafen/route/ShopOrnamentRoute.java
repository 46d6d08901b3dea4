package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public final class ShopOrnamentRoute extends Route {

	public final String actionUrl;

	public ShopOrnamentRoute(Context context, String url,String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;

		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			// These three values are copied raw, so any absent key is stored as null.
			bundle.putString("title", urls.get("title"));
			bundle.putString("type", urls.get("type"));
			bundle.putString("origin", urls.get("origin"));
		}

		return bundle;
	}
}
