/*
 * Handles the end of a video upload for verification. It closes the progress dialog, then passes
 * either a failure toast or the results on through runOnUiThread.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.helper.ImageUploadHelper;

import java.util.ArrayList;

public final class VideoUploadListener implements ImageUploadHelper.UploadCallback {

    public final VideoAuthActivity videoAuthActivity;

    public VideoUploadListener(VideoAuthActivity videoAuthActivity) {
        this.videoAuthActivity = videoAuthActivity;
    }

    @Override
    public void onUploaded(String errorMessage, ArrayList uploadResults) {
        if (videoAuthActivity.progressDialog.isShowing()) {
            videoAuthActivity.progressDialog.dismiss();
        }
        // A non-null error message means failure, and the results are not used in that case.
        if (errorMessage != null) {
            videoAuthActivity.runOnUiThread(new ShowUploadFailedToastRunnable());
            return;
        }
        videoAuthActivity.runOnUiThread(new AddVideoAuthRunnable(this, uploadResults));
        EDLog.i(videoAuthActivity.getClass(), "上传完成");
    }
}
