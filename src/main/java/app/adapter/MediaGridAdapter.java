/*
 * A result callback for the me tab's module entry. It acts only on status 0 with a Map payload,
 * reads that map's "module" entry and routes to it through Router.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.route.Router;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.Map;

/**
 * The me tab's module entry: opens the route the server's module data gives for it.
 */
public final class MediaGridAdapter implements SimpleCallback<Object> {
    public static final String MODULE_KEY = "module";

    public final Context context;

    public MediaGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(int code, Object data, int status) {
        // A non-zero status or a payload that is not a Map is dropped without notice, and code is
        // never read.
        if (status != 0 || !(data instanceof Map)) {
            return;
        }
        Object route = ((Map) data).get(MODULE_KEY);
        // String.valueOf gives any entry a text form, so a non-string value is routed as text; a
        // null or empty value routes nothing.
        if (route != null && !TextUtils.isEmpty(String.valueOf(route))) {
            Router.getInstance().route(context, String.valueOf(route)).onAction();
        }
    }
}
