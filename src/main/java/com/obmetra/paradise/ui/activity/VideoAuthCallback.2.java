package com.obmetra.paradise.ui.activity;

import android.view.View;

import com.google.android.gms.common.internal.p_2;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * Handles the server reply after a video for verification is submitted.
 */
class VideoAuthCallback extends Callback {

    public final VideoAuthActivity videoAuthActivity;
    public final String url;

    public VideoAuthCallback(VideoAuthActivity videoAuthActivity, String url) {
        this.videoAuthActivity = videoAuthActivity;
        this.url = url;

    }

    @Override
    public void onError(okhttp3.Call call, Exception exception) {
        if (videoAuthActivity.progressDialog.isShowing()) {
            videoAuthActivity.progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Object response) {
        BaseModel responseBean = (BaseModel) response;
        if (videoAuthActivity.progressDialog.isShowing()) {
            videoAuthActivity.progressDialog.dismiss();
        }
        if (responseBean.getC() == 200) {
            ResultBean resultBean = (ResultBean) responseBean.getP();
            if (resultBean.isResult()) {
                // Status "1" marks the record as under review locally, without reloading it.
                videoAuthActivity.authInfo.setStatus("1");
                videoAuthActivity.binding.statusText.setText("视频认证正在审核中，请耐心等待");
                p_2.b("视频审核上传成功,正在审核");
                videoAuthActivity.binding.uploadLayout.uploadPanel.setVisibility(View.GONE);
                // Index 1 needs at least one "/" in the url; "a/b.mp4" gives "b.mp4".
                String[] pathArray = url.split("/");
                String fileName = pathArray[1];
                // The dot is escaped because split takes a regex.
                String[] fileNameArray = fileName.split("\\.");
                String fileFullName = "";
                // Every part except the extension is joined with no dots, so "b.c.mp4" becomes
                // "bc".
                for (int i = 0; i < fileNameArray.length - 1; i++) {
                    fileFullName = new StringBuilder(fileFullName).append(fileNameArray[i]).toString();
                }

            }

        }

    }
}
