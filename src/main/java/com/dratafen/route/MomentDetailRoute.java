package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

import com.jalnonix.utils.StringUtils;

import java.util.HashMap;

public final class MomentDetailRoute extends Route {
	public final String actionUrl;

	public MomentDetailRoute(Context context, String url,String actionUrl) {
		super(context, url);
		this.actionUrl = actionUrl;
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		Bundle bundle = null;
		// 打开动态详情
		HashMap<String, String> urls = UrlParser.parseActionUrl(this.actionUrl);
		if (urls != null) {
			bundle = new Bundle();
			bundle.putString("DYNAMIC_TARGET_UID", StringUtils.nullToEmpty(urls.get("target_id")));
			bundle.putString("DYNAMIC_ID", StringUtils.nullToEmpty(urls.get("moment_id")));
			// MATCHMAKER_DETAIL is 10 only when is_hong_niang is exactly "1", and any other value,
			// absent included, gives 7; nullToEmpty keeps equals from being called on null.
			if (StringUtils.nullToEmpty(urls.get("is_hong_niang")).equals("1")) {
				bundle.putInt("MATCHMAKER_DETAIL", 10);
			} else {
				bundle.putInt("MATCHMAKER_DETAIL", 7);
			}

		}

		return bundle;
	}
}
