/*
 * On click, reports the row position fixed at construction to the progress listener's
 * onProgress(); the clicked view itself is ignored.
 */
package inbox;

import android.view.View;

import app.intimate.module.ProgressListener;

public final class SelectPositionListener implements View.OnClickListener {
    public final ProgressListener listener;
    public final int position;

    public SelectPositionListener(ProgressListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onProgress(position);
    }
}
