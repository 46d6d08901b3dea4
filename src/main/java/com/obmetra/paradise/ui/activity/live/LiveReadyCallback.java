/*
 * Handles the server's reply to closing a live from the ready screen. A network error or a non-200
 * reply shows a toast and leaves the screen open; a 200 reply marks the live as gone and closes
 * the screen.
 */
package com.obmetra.paradise.ui.activity.live;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveCloseBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/** Closing the ready screen after a live was created: once the server deleted it, the screen closes. */
final class LiveReadyCallback extends Callback<BaseModel<LiveCloseBean>> {
    public final LiveReadyActivity activity;

    LiveReadyCallback(LiveReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity, "关闭直播失败，请重试");
    }

    @Override
    public void onResponse(BaseModel<LiveCloseBean> response) {
        if (response.getC() == 200) {
            // Cleared before finish(), so liveCreated already reads false while the activity
            // closes.
            activity.liveCreated = false;
            activity.finish();
        } else {
            // The server's own message is shown, and the screen stays open so the user can try
            // again.
            ToastUtil.show(activity, response.getM());
        }
    }
}
