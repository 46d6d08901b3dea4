/*
 * When an image upload finishes, checks its result and posts the first uploaded image's url, with
 * the room and live ids, to the server. The server's reply goes to BackgroundUrlCallback, which
 * also receives the service and the url.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiUrls;

/** The new room background was uploaded: the server keeps it (Sm/Live/updateBackground) and the room hears of it. */
public final class BackgroundUploadCallback implements ImageUploadHelper.UploadCallback {
    public final NewLiveService service;

    public BackgroundUploadCallback(NewLiveService service) {
        this.service = service;
    }

    @Override
    public void onUploaded(String errorMessage, ArrayList<ImageUploadHelper.UploadResult> uploadResults) {
        // An error message, a null result list or an empty result list all stop here. The upload's
        // own error text is shown when there is one, otherwise a generic toast.
        if (errorMessage != null || uploadResults == null || uploadResults.isEmpty()) {
            ToastUtil.show(service.context, errorMessage != null ? errorMessage : "上传失败");
            return;
        }
        // Only the first result is used; any further uploaded images are ignored.
        String url = uploadResults.get(0).url;
        HashMap<String, String> params = new HashMap<>();
        // Both ids come from the service's setup model, and a missing id is sent as an empty
        // string.
        params.put("room_id", StringUtils.nullToEmpty(service.setupModel.getLiveRoomId()));
        params.put("live_id", StringUtils.nullToEmpty(service.setupModel.getLive_id()));
        params.put("background_url", url);
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Live/updateBackground").params(params).build().execute(new BackgroundUrlCallback(service, url));
    }
}
