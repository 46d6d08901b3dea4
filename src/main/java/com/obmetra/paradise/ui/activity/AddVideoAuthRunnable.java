/*
 * Submits an uploaded video for video authentication. When run, it takes the URL from the first
 * upload result and posts it as the "content" form field to Sm/Videoauth/addV1. The reply goes to
 * a VideoAuthCallback bound to the owner's VideoAuthActivity and the same URL.
 */
package com.obmetra.paradise.ui.activity;

import app.analytics.events.RequestHelper;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;

public final class AddVideoAuthRunnable implements Runnable {
    public final VideoUploadListener owner;
    /**
     * Raw list of upload results. Only element 0 is read, as an ImageUploadHelper.UploadResult, so
     * the list must be non-empty and hold that type, or run throws.
     */
    public final ArrayList items;

    public AddVideoAuthRunnable(VideoUploadListener owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        VideoAuthActivity activity = this.owner.videoAuthActivity;
        String videoUrl = ((ImageUploadHelper.UploadResult) this.items.get(0)).url;
        int defaultCode = VideoAuthActivity.DEFAULT_CODE;
        Map<String, String> params = new HashMap();
        // Concatenating with an empty string means a null URL is sent as the text "null" rather
        // than throwing.
        params.put("content", "" + videoUrl);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String baseUrl = ApiUrls.baseUrl;
        RequestHelper.buildRequest(new StringBuilder(), "Sm/Videoauth/addV1", postFormBuilder, params)
                .execute(new VideoAuthCallback(activity, videoUrl));
    }
}
