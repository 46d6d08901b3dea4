/*
 * Opens the photo preview screen at the tapped photo. It reaches the full URL list and the
 * LikeDynamicAdapter's context through the MediaPreviewCallback that LikeDynamicAdapter sets on
 * the PhotoAdapter.
 */
package square;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public final class PreviewPhotoClickListener implements View.OnClickListener {

    public final int position;
    public final PhotoAdapter listener;

    public PreviewPhotoClickListener(PhotoAdapter adapter, int pos) {
        this.listener = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        // PhotoAdapter.listener must be a MediaPreviewCallback, as LikeDynamicAdapter sets it. Any
        // other listener would make this cast throw.
        List<String> photoList = ((MediaPreviewCallback) this.listener.listener).photoPaths;
        LikeDynamicAdapter likeAdapter = ((MediaPreviewCallback) this.listener.listener).adapter;
        Context context = likeAdapter.context;
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        // The cast needs photoPaths to be an ArrayList, which LikeDynamicAdapter builds it as.
        intent.putStringArrayListExtra("select_list_photo", (ArrayList<String>) photoList);
        // The index of the tapped photo in the same list, so the preview opens on it.
        intent.putExtra("select_current_pos", position);
        context.startActivity(intent);
    }
}
