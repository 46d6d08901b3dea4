/*
 * Starts the second of two chained uploads. When the first upload succeeds, its first result is
 * kept and the file at PathHelper.getPath(userId) is uploaded. SecondaryFetchCallback then joins
 * both results for the caller's callback.
 */
package com.obmetra.paradise.utils;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import app.dynamic.listener.ImageUploader;
import com.obmetra.paradise.ui.activity.VideoUploadCallback;

import java.util.ArrayList;

public final class ActivityFetchCallback implements ImageUploader.UploadCallback {

    public final SimpleCallback callback;
    public final String userId;

    public ActivityFetchCallback(final String userId, final VideoUploadCallback callback) {
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onUploaded(String errorMessage, @Nullable ArrayList results) {
        if (!StringUtils.isNullOrEmpty(errorMessage)) {
            if (callback != null) {
                // A failed first upload ends the chain here, and no second upload starts.
                callback.onResult(-1, null, -1);
            }
        } else {
            // An empty error message counts as success, and results must then hold at least one
            // entry.
            ImageUploader.UploadResult item = (ImageUploader.UploadResult) results.get(0);
            ImageUploader.upload(PathHelper.getPath(userId), "4", "0", new SecondaryFetchCallback(callback, item));
        }
    }
}
