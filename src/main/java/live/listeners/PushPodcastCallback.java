/*
 * Handles the pushPodcast response for OneLiveActivity. A successful response whose result flag is
 * false starts the waiting countdown from its expired value parsed to an int; a true flag shows
 * the start-living state instead. An unsuccessful response shows a failure toast, and a transport
 * error only prints its stack trace, leaving the page as it was.
 */
package live.listeners;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.ui.activity.live.OneLiveActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import okhttp3.Call;

class PushPodcastCallback extends Callback {
    public final OneLiveActivity activity;

    public PushPodcastCallback(OneLiveActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onError(Call call, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Object o) {
        BaseModel<ResultBean> live = (BaseModel<ResultBean>) o;
        if (OkHttpUtils.isSucceed(live)) {
            if (!live.getP().isResult()) {
                OneLiveActivity.showWaitingCountdown(activity, StringUtils.stringToInt(live.getP().getExpired()));
            } else {
                OneLiveActivity.showStartLiving(activity);
            }
        } else {
            com.google.android.gms.common.internal.ToastHelper.show("推播失败，请重试！！");
        }
    }
}
