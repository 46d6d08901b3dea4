/*
 * Click listener for a media tile that needs no unlock. Each click expands every URL of the item
 * through ApiUrls.toFullUrl. If the holder's isPhoto flag (set in bind) is true, it opens
 * PreviewPhotoActivity with the whole list; otherwise it opens PlayVideoActivity with only the
 * first URL. Both activities are started from the holder's context field.
 */
package app.group.adapter;

import android.content.Intent;
import android.view.View;

import app.bean.PaidMediaInfo;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import app.config.ApiUrls;

import java.util.ArrayList;

public final class MediaClickListener implements View.OnClickListener {

    public final MediaViewHolder host;
    public final PaidMediaInfo item;


    public MediaClickListener(MediaViewHolder host, PaidMediaInfo item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // 打开媒体
        ArrayList<String> selectedImgList = new ArrayList<>();
        // isPhoto is read at click time from the holder, so it reflects the item most recently
        // bound to that holder.
        if (host.isPhoto) {
            for (int i = 0; i < item.getUrls().size(); i++) {
                selectedImgList.add(ApiUrls.toFullUrl(item.getUrls().get(i)));
            }

            Intent intent1 = new Intent(host.context, PreviewPhotoActivity.class);
            intent1.putStringArrayListExtra("select_list_photo", selectedImgList);
            host.context.startActivity(intent1);
        } else {
            for (int i = 0; i < item.getUrls().size(); i++) {
                selectedImgList.add(ApiUrls.toFullUrl(item.getUrls().get(i)));
            }
            Intent intent2 = new Intent(host.context, PlayVideoActivity.class);
            // Only the first full URL is played, so a video item needs at least one URL, or get(0)
            // throws.
            intent2.putExtra("video_file_path", selectedImgList.get(0));
            host.context.startActivity(intent2);
        }

    }
}
