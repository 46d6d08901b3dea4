// Stand-in for LitePal's LitePalApplication: remembers the context the store opens its database with.
package org.litepal;

import android.content.Context;

/**
 * This is not an Application, unlike LitePal's; only initialize sets the context.
 */
public class LitePalApplication {
    static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication.initialize(context) was not called");
        }
        return sContext;
    }
}
