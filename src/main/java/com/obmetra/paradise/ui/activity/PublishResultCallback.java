/*
 * Runs after the release screen's video and cover upload finishes. On success it measures the
 * local video's length with a MediaPlayer. It then posts cover URL, video URL, length, text
 * content, price and a paid flag to sm/wall/createMedia, and CreateMediaCallback handles the
 * reply. On failure it hides loading and shows an upload-failed toast.
 */
package com.obmetra.paradise.ui.activity;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import app.analytics.events.RequestHelper;
import com.obmetra.paradise.helper.UploadHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;

public final class PublishResultCallback implements SimpleCallback {
    public final ReleaseImageVideoActivity activity;

    public PublishResultCallback(ReleaseImageVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int what, @Nullable Object state, int result) {
        // state must be an UploadHelper.UploadResult with a non-null cover; it is read only in the
        // success branch.
        UploadHelper.UploadResult uploadResult = (UploadHelper.UploadResult) state;
        ReleaseImageVideoActivity activity = this.activity;

        // A result of 0 means the upload succeeded; any other value takes the failure branch.
        if (result == 0) {
            String stringPath = activity.videoPath;
            long duration = 0;
            // prepare() runs synchronously on the calling thread, and getDuration() returns
            // milliseconds, so a 15-second clip sends length "15000". On any error the length
            // stays 0 and the post still goes ahead.
            try {
                activity.mediaPlayer = new MediaPlayer();
                activity.mediaPlayer.setDataSource(stringPath);
                activity.mediaPlayer.prepare();
                duration = activity.mediaPlayer.getDuration();
                activity.mediaPlayer.release();
            } catch (Exception e) {
                activity.mediaPlayer.release();
                e.printStackTrace();
                duration = 0;
            }
            Map<String, String> params = new HashMap();
            params.put("video_cover", uploadResult.cover.url);
            params.put("video", uploadResult.url);
            params.put("length", "" + duration);
            params.put("content", StringUtils.nullToEmpty(activity.binding.contentEdit.getText().toString()));
            // A price that stringToInt reads as above zero marks the item as paid. For example,
            // "5" sends is_red "1", while "0" sends "0"; the raw price string is sent alongside.
            params.put("is_red", StringUtils.stringToInt(activity.price) > 0 ? "1" : "0");
            params.put("price", StringUtils.nullToEmpty(activity.price));

            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            String baseUrl = ApiUrls.baseUrl;
            RequestHelper.buildRequest(new StringBuilder(), "sm/wall/createMedia", postFormBuilder, params)
                    .execute(new CreateMediaCallback(this, activity));
        } else {
            activity.hideLoading();
            com.google.android.gms.common.internal.ToastHelper.show("文件上传失败，请重试");
        }
    }
}
