/*
 * Receives the image upload results for a report and adds each returned URL to the activity's
 * contentList. It submits the report once every chosen image has a URL.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.utils.ToastUtils;

import java.util.ArrayList;

public final class ReportUploadListener implements ImageUploadHelper.UploadCallback {

    public final ReportActivity reportActivity;

    public ReportUploadListener(ReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onUploaded(String errorMessage, ArrayList uploadResults) {
        if (errorMessage != null) {
            ToastUtils.showAppToast("文件上传失败，请重试");
            reportActivity.dismissLoading();
            return;
        }
        for (ImageUploadHelper.UploadResult result : (ArrayList<ImageUploadHelper.UploadResult>) uploadResults) {
            reportActivity.contentList.add(result.url);
        }
        // The counts must match: three chosen images and three URLs submit, while two URLs for
        // three images only dismiss loading.
        if (reportActivity.contentList.size() == reportActivity.adapter.imagePaths.size()) {
            reportActivity.submitReport();
        } else {
            reportActivity.dismissLoading();
        }
    }
}
