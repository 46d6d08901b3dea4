/*
 * Handles the block and report choices from the user square's menu for the user in
 * activity.targetUid. Blocking asks for confirmation first and only then posts to the blacklist
 * endpoint, handled by AddBlacklistCallback. Reporting posts at once with type 2, handled by
 * ReportCallback. The wallpaper choice does nothing.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import app.config.ApiUrls;
import dialog.DialogUtils;
import app.popup.BlackListPopup;

public final class UserSquareActionListener implements BlackListPopup.BlackListCallback {

    public final UserSquareActivity activity;

    public UserSquareActionListener(UserSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlockClick(View v) {
        // Cancelling the confirmation sends nothing.
        DialogUtils.ConfirmListener listener = new DialogUtils.ConfirmListener() {
            @Override
            public void cancelListener() {
            }

            @Override
            public void sureListener() {
                HashMap<String, String> params = new HashMap<>();
                params.put("target_uid", activity.targetUid);
                // The activity is passed as both arguments of AddBlacklistCallback.
                OkHttpUtils.post().url(ApiUrls.addBlacklistUrl()).params(params).build()
                        .execute(new AddBlacklistCallback(activity, activity));
            }
        };
        DialogUtils.showCustomConfirm(activity, "是否确定拉黑对方？", "确定", "取消", listener);
    }

    @Override
    public void onReportClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", activity.targetUid);
        params.put("type", "2");
        OkHttpUtils.post().url(ApiUrls.reportUrl()).params(params).build()
                .execute(new ReportCallback(activity));
    }

    @Override
    public void onWallpaperClick() {
    }
}
