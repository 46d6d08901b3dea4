/*
 * Receives the outcome of a background image upload. An error shows a retry toast; otherwise the
 * first uploaded URL is posted with the live id to the updateBackground endpoint, and
 * SendBackgroundChatCallback handles that response.
 */
package com.obmetra.paradise.server.live_service;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImageUploadCallback implements ImageUploadHelper.UploadCallback {
    public final LiveRoomController owner;

    public ImageUploadCallback(LiveRoomController owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(String error, ArrayList results) {
        LiveRoomController controller = this.owner;
        if (error != null) {
            com.google.android.gms.common.internal.ToastHelper.show("图片上传失败，请重试");
        } else {
            // Only the first result is read, matching the single path that BackgroundImageCallback
            // uploads; a null URL ends the flow without a request.
            String url = ((ImageUploadHelper.UploadResult) results.get(0)).url;
            if (url != null) {
                HashMap map = new HashMap<>();
                map.put("live_id", controller.liveModel.getLive_id());
                map.put("background_url", url);
                PostFormBuilder builder = OkHttpUtils.post();
                InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Live/updateBackground", builder, map)
                        .execute(new SendBackgroundChatCallback(controller, url));
            }
        }

    }
}
