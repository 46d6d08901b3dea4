package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

/**
 * Uses the same BOX_ACTIVITY_DATA key as OutBoxRoute, with value 0 in place of 1.
 */
public final class InBoxRoute extends Route {
	public InBoxRoute(Context activity, String actionUrl) {
		super(activity, actionUrl);
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		return android.support.v4.media.session.BundleHelper.singleInt("BOX_ACTIVITY_DATA", 0);
	}
}
