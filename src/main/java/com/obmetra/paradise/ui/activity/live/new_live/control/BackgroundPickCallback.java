/*
 * Handles the result of picking a room background. When the result code is 0, the list holds
 * exactly one path and the session is active, it loads that image into the anchor background and
 * uploads it through BackgroundUploadCallback, which is bound to the session's service. The image
 * is loaded only for room live type 1 and only when the Activity is not destroyed. Result code 1
 * only calls NewLiveService.cameraFailed, and any other code does nothing.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.helper.ImageUploadHelper;

import livepanel.LiveVideoViews;
import util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundPickCallback implements SimpleCallback<List<String>> {
    public final LiveSession owner;

    public BackgroundPickCallback(LiveSession session) {
        owner = session;
    }

    @Override
    public void onResult(int i, List<String> strings, int i1) {
        if (i1 == 0) {
            // A result with zero entries or with more than one entry is dropped without any call.
            if (strings.size() == 1) {
                String key = strings.get(0);
                if (owner.isActive()) {
                    LiveVideoViews videoViews = owner.liveController.activity.videoViews;
                    if (videoViews.setupModel.getRoomLiveType() == 1) {
                        Context context = videoViews.context;
                        // Glide.with throws on a destroyed Activity, so the load is skipped then.
                        // The cast requires the video views' context to be an Activity.
                        if (!ActivityUtils.isDestroyed((Activity) context)) {
                            Glide.with(context).load(key).centerCrop().into(videoViews.anchorBackground);
                        }
                    }
                    NewLiveService service = owner.service;
                    // cameraFailed is static and runs before the null check on the key. The
                    // service read above is used only by the upload callback.
                    NewLiveService.cameraFailed();
                    if (key != null) {
                        ArrayList<String> keys = new ArrayList<>();
                        keys.add(key);
                        // The single path is wrapped in a one-element list because upload takes a
                        // list of keys.
                        ImageUploadHelper.upload(keys, "2", "0", new BackgroundUploadCallback(service));
                    }
                }
            }
        } else if (i1 == 1) {
            NewLiveService.cameraFailed();
        }
    }
}
