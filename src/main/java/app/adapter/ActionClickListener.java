/*
 * Click listener that passes its fixed ClickData item to the DataCallback on each click, and does
 * nothing when no callback was given.
 */
package app.adapter;

import android.view.View;

import app.dynamic.view.DataCallback;
import media.ClickData;

public final class ActionClickListener implements View.OnClickListener {
    public final DataCallback callback;
    public final ClickData item;

    public ActionClickListener(DataCallback callback, ClickData item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (callback != null) {
            callback.onDataReceived(item);
        }
    }
}
