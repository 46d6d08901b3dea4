package com.obmetra.paradise.chat;

import app.dynamic.listener.ImageUploader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;

import java.util.ArrayList;

/**
 * Uploads the picked image as the chat background.
 */
public final class WallpaperPickListener implements ImageUploader.ImagePickListener {

    public final ChatRoomActivity activity;
    public final String imageUrl;

    public WallpaperPickListener( ChatRoomActivity activity, String imageUrl ) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onImagePicked(String error, ArrayList pics) {
        // The loading indicator is hidden on both success and error.
        activity.hideLoading();
        if (error == null) {
            // Only the first picked image is used. An empty list throws here.
            ImageUploader.ImageItem item = (ImageUploader.ImageItem) pics.get(0);
            PostFormBuilder builder = OkHttpUtils.post();
            String apiHost = ApiUrls.apiHost;
            // Builds the URL with the "sm/chat/setUserImBackground" path and sends the uploaded
            // URL as "background".
            android.support.v4.media.e_2.a(new StringBuilder(), "sm/chat/setUserImBackground", builder)
                    .addParams("background", item.url)
                    .build()
                    .execute(new WallpaperSetCallback(this));
        }
    }
}
