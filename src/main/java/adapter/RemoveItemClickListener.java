/*
 * Deletes one path from a MediaGridAdapter's list when its control is tapped, then asks the
 * adapter to redraw the whole grid.
 */
package adapter;

import android.view.View;

import java.util.List;

import app.util.compat.Preconditions;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final MediaGridAdapter owner;
    public final int position;

    public RemoveItemClickListener(MediaGridAdapter mediaGridAdapter, int i) {
        this.owner = mediaGridAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MediaGridAdapter this$0 = this.owner;
        int i = this.position;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        List<String> list = this$0.mediaPaths;
        if (list != null) {
            // Removing a path shifts every later path down one index. A null list skips the
            // removal but still refreshes the grid.
            list.remove(i);
        }
        this$0.notifyDataSetChanged();
    }
}
