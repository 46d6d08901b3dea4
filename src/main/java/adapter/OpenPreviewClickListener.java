/*
 * Opens a preview screen for one cell of a MediaGridAdapter when it is tapped. The adapter's mode
 * picks the screen. Mode 2 starts PreviewVideoActivity with only the path at this cell's position.
 * Any other mode starts PreviewPhotoActivity with the whole path list.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewVideoActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.compat.Preconditions;

public final class OpenPreviewClickListener implements View.OnClickListener {
    public final MediaGridAdapter owner;
    public final int position;

    public OpenPreviewClickListener(MediaGridAdapter mediaGridAdapter, int i) {
        this.owner = mediaGridAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MediaGridAdapter this$0 = this.owner;
        int i = this.position;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        int i2 = this$0.mode;
        Context context = this$0.context;
        if (i2 == 2) {
            Intent intent = new Intent(context, (Class<?>) PreviewVideoActivity.class);
            int i3 = PreviewVideoActivity.DEFAULT_POSITION;
            List<String> list = this$0.mediaPaths;
            Preconditions.checkNotNull(list);
            // The position was fixed when the listener was built, so it must still be inside
            // mediaPaths when the click arrives; for example, position 3 in a two-item list
            // throws.
            intent.putExtra("video_file_path", list.get(i));
            if (context != null) {
                context.startActivity(intent);
                return;
            }
            return;
        }
        Intent intent2 = new Intent(context, (Class<?>) PreviewPhotoActivity.class);
        // The cast requires mediaPaths to be an ArrayList at runtime.
        intent2.putStringArrayListExtra("select_list_photo", (ArrayList) this$0.mediaPaths);
        if (context != null) {
            context.startActivity(intent2);
        }
    }
}
