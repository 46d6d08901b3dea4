/*
 * Receives the result of an image upload for a ChatRoomActivity wallpaper. On success it posts the
 * uploaded image's url as the background field to sm/chat/setUserImBackground, and
 * WallpaperSetCallback handles the reply. The imageUrl given at construction is kept for that
 * callback to display.
 */
package com.obmetra.paradise.chat;

import com.obmetra.paradise.helper.ImageUploadHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;

import java.util.ArrayList;

public final class WallpaperPickListener implements ImageUploadHelper.UploadCallback {

    public final ChatRoomActivity activity;
    public final String imageUrl;

    public WallpaperPickListener( ChatRoomActivity activity, String imageUrl ) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onUploaded(String error, ArrayList pics) {
        // Loading is hidden before the error check, so it is dismissed whether or not the upload
        // failed; a non-null error ends the method here.
        activity.hideLoading();
        if (error == null) {
            // Only the first upload result is used, so the list must hold at least one item.
            ImageUploadHelper.UploadResult item = (ImageUploadHelper.UploadResult) pics.get(0);
            PostFormBuilder builder = OkHttpUtils.post();
            String apiHost = ApiUrls.apiHost;
            android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/chat/setUserImBackground", builder)
                    .addParams("background", item.url)
                    .build()
                    .execute(new WallpaperSetCallback(this));
        }
    }
}
