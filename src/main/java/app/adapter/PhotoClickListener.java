/*
 * Opens PreviewPhotoActivity on tap, passing the adapter's selectedPhotos list and the tapped page
 * position as the starting index. The position counts pages of the pager's urls, so the two lists
 * are expected to line up.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;

public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoPagerAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PreviewPhotoActivity.class);
        intent.putStringArrayListExtra("select_list_photo", adapter.selectedPhotos);
        intent.putExtra("select_current_pos", position);
        adapter.context.startActivity(intent);
    }

}
