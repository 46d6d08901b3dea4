/*
 * Completes a two-step upload begun by ActivityFetchCallback. On success it stores this upload's
 * first result as the thumbnail of the earlier result and reports that result with codes 0. On
 * failure it reports codes of -1 and no bean.
 */
package com.obmetra.paradise.utils;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import app.dynamic.listener.ImageUploader;

import java.util.ArrayList;

public final class SecondaryFetchCallback implements ImageUploader.UploadCallback {

    public final SimpleCallback callback;
    public final ImageUploader.UploadResult item;

    public SecondaryFetchCallback(final SimpleCallback callback, final ImageUploader.UploadResult item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onUploaded(String errorMessage, @Nullable ArrayList results) {
        if (!StringUtils.isNullOrEmpty(errorMessage)) {
            if (callback != null) {
                callback.onResult(-1, null, -1);
            }
        } else {
            if (item != null) {
                this.item.thumbnail = (ImageUploader.UploadResult) results.get(0);
                if (callback != null) {
                    callback.onResult(0, this.item, 0);
                }
            } else if (callback != null) {
                // Without an earlier result, the new result is passed on alone, with requestId -1
                // but resultCode 0.
                callback.onResult(-1, (ImageUploader.UploadResult) results.get(0), 0);
            }
        }
    }

}
