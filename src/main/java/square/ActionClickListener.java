/*
 * Forwards a view click to a data callback, passing the click data given at construction; when the
 * callback is null the click does nothing.
 */
package square;

import android.view.View;

import app.dynamic.view.DataCallback;
import media.ClickData;

public final class ActionClickListener implements View.OnClickListener {
    public final DataCallback action;
    public final ClickData data;

    public ActionClickListener(DataCallback action, ClickData data) {
        this.action = action;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        if (this.action != null) {
            this.action.onDataReceived(this.data);
        }
    }
}
