/*
 * Opens a preview screen for an item picked in the send-image adapter. In mode 2 the video path at
 * its position goes to PreviewVideoActivity; otherwise the whole path list and the position go to
 * PreviewPhotoActivity.
 */
package square;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewVideoActivity;

import java.util.ArrayList;
import java.util.List;

public final class PreviewClickListener implements View.OnClickListener {
    public final SendImageAdapter adapter;
    public final int position;

    public PreviewClickListener(SendImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Intent intent;
        if (this.adapter.mode == 2) {
            context = this.adapter.getContext();
            intent = new Intent(context, PreviewVideoActivity.class);
            int defaultPosition = PreviewVideoActivity.DEFAULT_POSITION;
            List paths = this.adapter.paths;
            intent.putExtra("video_file_path", (String)paths.get(this.position));
            if (context != null) {
                context.startActivity(intent);
            }
        } else {
            context = this.adapter.getContext();
            intent = new Intent(context, PreviewPhotoActivity.class);
            // The cast requires paths to be an ArrayList, the only list type this extra accepts.
            intent.putStringArrayListExtra("select_list_photo", (ArrayList)this.adapter.paths);
            // The photo preview gets the tapped index, so it can open on that photo rather than
            // the first one.
            intent.putExtra("select_current_pos", this.position);
            if (context != null) {
                context.startActivity(intent);
            }
        }

    }
}
