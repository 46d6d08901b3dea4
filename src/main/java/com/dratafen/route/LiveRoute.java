package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

/**
 * Carries no arguments: parseArgs always returns null.
 */
public final class LiveRoute extends Route {
	public LiveRoute(Context activity, String actionUrl) {
		super(activity, actionUrl);
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		return null;
	}
}
