/*
 * Ensures a picked media item has its thumbnail and preview images on disk, generating each only
 * if its file is missing. It then reports the item through Result.SUCCESS.
 */
package app.thumbnail;

import android.content.Context;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxjob.Job;

import imaging.ThumbnailGenerator;
import imaging.ThumbnailPaths;

import java.io.File;

public final class ThumbnailJob implements Job {

    public final Context context;
    public final MediaBean media;

    public ThumbnailJob(Context context,a_2 arg) {
        this.context = context;
        // arg.a must hold a MediaBean, since it is cast here.
        media = (MediaBean) arg.a;
    }

    @Override
    public final void a() {
        MediaBean media = this.media;
        String src = media.getOriginalPath();
        Context context = this.context;
        File out = ThumbnailPaths.getThumbnailFile(context, src);
        File file = ThumbnailPaths.getPreviewFile(context, src);
        // Existing files are reused, so running the job again for the same source skips
        // generation.
        if (!out.exists()) {
            ThumbnailGenerator.generate(out, src, 1);
        }
        if (!file.exists()) {
            ThumbnailGenerator.generate(file, src, 2);
        }
        Result.SUCCESS.a(media);
    }
}
