/*
 * Checks and sends a report when submit is clicked. It reads the trimmed reason, then either
 * submits text only or uploads the chosen images first and lets ReportUploadListener finish the
 * submission.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报提交
 */
public final class ReportSubmitListener implements View.OnClickListener {

    public final ReportActivity reportActivity;

    public ReportSubmitListener(ReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onClick(View v) {
        reportActivity.reason = EditTextReader.getTrimmedText(reportActivity.binding.reasonEdit);
        boolean isEmptyReason = TextUtils.isEmpty(reportActivity.reason);
        List<String> imagePathList = reportActivity.adapter.imagePaths;
        boolean isEmptyImage = imagePathList == null || imagePathList.size() <= 0;
        // A report needs a reason or at least one image, and with neither it stops before any
        // loading is shown.
        if (isEmptyReason && isEmptyImage) {
            ToastUtils.showAppToast("请完善举报资料");
            return;
        }
        reportActivity.showLoading();
        // With no images the report goes straight out; a reason with zero images skips uploading.
        if (isEmptyImage) {
            reportActivity.submitReport();
            return;
        }
        if (reportActivity.items == null) {
            return;
        }
        ArrayList<String> uploadImages = new ArrayList<>();
        // The paths are copied into a fresh list that is handed to the uploader.
        uploadImages.addAll(reportActivity.adapter.imagePaths);
        ImageUploadHelper.upload(uploadImages, "2",
                "0", new ReportUploadListener(reportActivity));
    }
}
