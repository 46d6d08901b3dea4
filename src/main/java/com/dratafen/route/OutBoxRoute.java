package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

/**
 * Uses the same BOX_ACTIVITY_DATA key as InBoxRoute, with value 1 in place of 0.
 */
public final class OutBoxRoute extends Route {
	public OutBoxRoute(Context activity, String actionUrl) {
		super(activity, actionUrl);
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		return android.support.v4.media.session.BundleHelper.singleInt("BOX_ACTIVITY_DATA", 1);
	}
}
