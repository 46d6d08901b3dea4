/*
 * Route that adds no arguments; Router creates it with "action_null", so getIntent returns null.
 */
package com.dratafen.route;

import android.content.Context;
import android.os.Bundle;

public final class UnknownRoute extends Route {

    public UnknownRoute(Context context, String action) {
        super(context, action);
    }

    @Override
    public final Bundle parseArgs(String arg, String other) {
        return null;
    }
}
