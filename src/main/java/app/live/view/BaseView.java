/*
 * Each live room view helper stores the screen context it was built with, in a public,
 * reassignable field.
 */
package app.live.view;

import android.content.Context;

/**
 * Base of the live room's view helpers: each one is built with the screen's context and keeps it.
 */
public class BaseView {
    public Context context;

    public BaseView(Context context) {
        this.context = context;
    }
}
