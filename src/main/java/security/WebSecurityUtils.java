/*
 * Decides whether a URL requested by a page may load, based only on its scheme, and logs the
 * refused ones. A certificate error always cancels the load. Also reads the app's version name
 * from PackageManager.
 */
package security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.SslErrorHandler;

/**
 * Checks for the web pages the app shows: which request urls a page may load, and what a
 * certificate error does.
 */
public final class WebSecurityUtils {
    private static final String TAG = "WebSecurity";

    private WebSecurityUtils() {
    }

    /** Whether a page request goes to a web or local page (http, https, file, data, about). */
    public static boolean checkRequestUrl(String url) {
        // A null URL, or one without a scheme, has a null scheme and is refused.
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        boolean web = scheme != null && (scheme.equals("http") || scheme.equals("https")
                || scheme.equals("file") || scheme.equals("data") || scheme.equals("about"));
        if (!web) {
            Log.w(TAG, "page requested " + url);
        }
        return web;
    }

    /** A page whose certificate fails is not loaded. */
    public static void handleSslError(SslErrorHandler handler, String currentUrl) {
        Log.w(TAG, "certificate error on " + currentUrl);
        // Calling cancel is what stops the page from loading. The URL is only used for the log.
        handler.cancel();
    }

    /** The app's version name, or "" when the package is not found. */
    public static String getVersionName(Context context) {
        try {
            // Looks up the app's own package, so NameNotFoundException is only a guard here, and
            // "" is returned in that case.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
