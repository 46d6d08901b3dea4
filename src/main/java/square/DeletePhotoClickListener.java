/*
 * Removes the path at its bound position from the send-image adapter's list, then redraws the
 * whole list.
 */
package square;

import android.view.View;

import java.util.List;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final SendImageAdapter adapter;
    public final int position;

    public DeletePhotoClickListener(SendImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        List<String> paths = this.adapter.paths;
        if (paths != null) {
            paths.remove(this.position);
        }

        // The full refresh rebinds every cell, so remaining delete listeners get their new
        // positions.
        this.adapter.notifyDataSetChanged();
    }
}
