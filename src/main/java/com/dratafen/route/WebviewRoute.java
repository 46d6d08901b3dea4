package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import com.jalnonix.utils.StringUtils;

import java.util.HashMap;

public final class WebviewRoute extends Route {
	public final String actionUrl;

	public WebviewRoute(Context context, String url, String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 打开webview
		HashMap<String, String> urls = UrlParser.parseUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			bundle.putString("webview_url", urls.get("url"));
			bundle.putString("is_external_url", StringUtils.nullToEmpty(urls.get("is_external_url")));
			// Each boolean is true only when its value is exactly "1", is_no_share reads the
			// is_full key, and is_hide is always true.
			bundle.putBoolean("is_single_activity", StringUtils.nullToEmpty(urls.get("is_single")).equals("1") ? true : false);
			bundle.putString("title_name", urls.get("title"));
			bundle.putBoolean("is_no_share", StringUtils.nullToEmpty(urls.get("is_full")).equals("1") ? true : false);
			bundle.putBoolean("is_hide_actionbar", StringUtils.nullToEmpty(urls.get("is_hide_actionbar")).equals("1") ? true : false);
			bundle.putBoolean("is_hide", true);
			// The whole parsed map, a Serializable HashMap, is also stored under params, so keys
			// not copied above stay in the bundle.
			bundle.putSerializable("params", urls);
		}

		return bundle;
	}
}
