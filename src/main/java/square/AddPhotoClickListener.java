/*
 * Opens a media picker on behalf of the send-image adapter. In mode 2 a single video is picked,
 * otherwise images, and the results go back to the adapter through its path callbacks.
 */
package square;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;

import java.util.List;

import square.SendImageAdapter.PathCallback;
import square.SendImageAdapter.PathListCallback;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final SendImageAdapter adapter;

    public AddPhotoClickListener(SendImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        if (this.adapter.mode == 2) {
            ServerApi.pickVideo(new PathCallback(this.adapter));
        } else {
            // The limit counts paths already held: with 4 paths the picker is asked for 9 - 4 = 5
            // more.
            List<String> paths = this.adapter.paths;
            // At most nine images in total
            ServerApi.pickImages(9 - paths.size(), new PathListCallback(this.adapter));
        }

    }
}
