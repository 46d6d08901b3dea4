/*
 * Upload callback for posts with several files, which posts only once every media item has a url.
 * It hides the loading indicator first, whatever the outcome. On error it shows a retry toast. On
 * success it appends each result's url to the activity's urlList. The post is sent with
 * activity.dynamicType and the stored title and content once urlList has as many entries as
 * mediaList.
 */
package com.obmetra.paradise.ui.activity;

import java.util.ArrayList;
import java.util.Iterator;

import com.obmetra.paradise.helper.ImageUploadHelper;

/** 多图 / 视频上传回调 */
public final class SendMediaCallback implements ImageUploadHelper.UploadCallback {

    public final SendDynamicActivity activity;
    // 标题
    public final String title;
    // 内容
    public final String content;

    public SendMediaCallback(SendDynamicActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void onUploaded(String error, ArrayList results) {
        activity.hideLoading();
        if (error != null) {
            com.google.android.gms.common.internal.ToastHelper.show("图片上传失败，请重试");
        } else {
            // Urls are appended in the order the results arrive, so urlList follows that order.
            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                ImageUploadHelper.UploadResult uploadResult = (ImageUploadHelper.UploadResult) iterator.next();
                // 添加图片地址到地址集合
                activity.urlList.add(uploadResult.url);
            }
            // For example, with three media items, a callback that brings urlList to two entries
            // waits, and one that brings it to three sends the post.
            if (activity.urlList.size() == activity.mediaList.size()) {
                // 上传动态
                activity.sendDynamic(title, content, activity.dynamicType);
            }
        }
    }
}
