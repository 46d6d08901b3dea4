/*
 * Handles the result of an ad media download for AdActivity. When the result code is 1, it hides
 * the still ad image and plays the downloaded file in the activity's video view in ad mode.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalnonix.utils.DownloadAndDecodeUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import org.jetbrains.annotations.Nullable;

public final class AdLoadCallback implements SimpleCallback {
    public final AdActivity activity;
    public final ImageView adImage;

    public AdLoadCallback(AdActivity adActivity, ImageView imageView) {
        this.activity = adActivity;
        this.adImage = imageView;
    }

    @Override // com.jalnonix.utils.view_util.helper.SimpleCallback
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int i2) {
        // The result object is cast to String and passed to getPath, which looks up the local file
        // path.
        String str = (String) obj;
        AdActivity adActivity = this.activity;
        // Only code 1 switches to video. Any other code leaves the image showing and changes
        // nothing.
        if (i == 1) {
            adImage.setVisibility(View.GONE);
            // Errors while finding or setting up the video are printed and swallowed. The image
            // stays hidden, but the video may not play.
            try {
                adActivity.voide.setVisibility(View.VISIBLE);
                String path = DownloadAndDecodeUtils.getInstance().getPath(str);
                adActivity.voide.setUp(path, "", "", false);
                adActivity.voide.adMode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
