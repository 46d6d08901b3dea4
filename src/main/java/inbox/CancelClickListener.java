/*
 * Forwards a click on its view to the held progress listener's onBegin(), whichever view was
 * clicked.
 */
package inbox;

import android.view.View;

import app.intimate.module.ProgressListener;

public final class CancelClickListener implements View.OnClickListener {
    public final ProgressListener listener;

    public CancelClickListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onBegin();
    }
}
