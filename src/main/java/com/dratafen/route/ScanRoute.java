package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

/**
 * The scan screen needs no arguments, so parseArgs always returns null.
 */
public final class ScanRoute extends Route {
	public ScanRoute(Context activity, String actionUrl) {
		super(activity, actionUrl);
	}

	@Override
	public final Bundle parseArgs(String actionUrl, String appUrl) {
		return null;
	}
}
