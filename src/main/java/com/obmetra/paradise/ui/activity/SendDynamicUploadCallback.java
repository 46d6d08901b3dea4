/*
 * Upload callback for the single-file case when posting. It hides the loading indicator first,
 * whatever the outcome. On error it shows a retry toast. On success it appends the first result's
 * url to the activity's urlList and posts with the fixed type "2" and the stored title and
 * content.
 */
package com.obmetra.paradise.ui.activity;

import java.util.ArrayList;

import com.obmetra.paradise.helper.ImageUploadHelper;

/** 单图 / 视频上传回调 */
public final class SendDynamicUploadCallback implements ImageUploadHelper.UploadCallback {

    public final SendDynamicActivity activity;
    // 标题
    public final String title;
    // 内容
    public final String content;

    public SendDynamicUploadCallback(SendDynamicActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void onUploaded(String error, ArrayList results) {
        activity.hideLoading();
        // A non-null error string means failure. The url list stays unchanged and nothing is
        // posted.
        if (error != null) {
            com.google.android.gms.common.internal.ToastHelper.show("上传失败，请重试");
        } else {
            // 添加图片地址到地址集合
            activity.urlList.add(((ImageUploadHelper.UploadResult) results.get(0)).url);
            // 上传动态
            activity.sendDynamic(title, content, "2");
        }
    }
}
