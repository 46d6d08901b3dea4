/*
 * Base for screens that upload one file: onUploaded checks the helper's result and hands the first
 * result's url to the subclass through uploadSuccess, or shows a failure toast.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.helper.ImageUploadHelper;

import java.util.ArrayList;

/**
 * An upload of one file whose outcome the screen takes as the server path of the file; a failure
 * is told to the user.
 */
public abstract class UploadListener implements ImageUploadHelper.UploadCallback {
    public final Context context;

    public UploadListener(Context context) {
        this.context = context;
    }

    public abstract void uploadSuccess(String path);

    @Override
    public void onUploaded(String errorMessage, ArrayList uploadResults) {
        // An error message, a null list or an empty list all count as failure, so uploadSuccess is
        // never called with nothing to read.
        if (errorMessage != null || uploadResults == null || uploadResults.isEmpty()) {
            ToastHelper.show("文件上传失败，请重试");
            return;
        }
        // Only the first result is taken; any further results in the list are ignored.
        uploadSuccess(((ImageUploadHelper.UploadResult) uploadResults.get(0)).url);
    }
}
