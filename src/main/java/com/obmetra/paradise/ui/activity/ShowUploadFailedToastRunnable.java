/*
 * Posted task that shows a toast saying the video upload failed and asking the user to retry. It
 * holds no state.
 */
package com.obmetra.paradise.ui.activity;

public final class ShowUploadFailedToastRunnable implements Runnable {
    public ShowUploadFailedToastRunnable() {
    }

    @Override
    public final void run() {
        com.google.android.gms.common.internal.ToastHelper.show("视频上传失败，请重试");
    }
}
