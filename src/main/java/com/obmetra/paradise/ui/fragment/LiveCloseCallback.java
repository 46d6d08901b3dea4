/*
 * Handles the server's reply to a request that ends a live broadcast, retrying on failure and
 * opening the end-of-live screen on success. A network error and a reply with a non-empty message
 * are both treated as failure. Each failure decrements closeRetryCount, a counter held on the
 * fragment and shared by every callback in the retry chain. While that counter stays above zero,
 * the request is sent again with a fresh callback; once it reaches zero a toast is shown. A 200
 * reply with a payload copies the closing statistics into the anchor's model and launches
 * LiveEndActivity.
 */
package com.obmetra.paradise.ui.fragment;

import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveCloseBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.ui.activity.live.LiveEndActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import liveroom.LiveApi;
import okhttp3.Call;

class LiveCloseCallback extends Callback<BaseModel<LiveCloseBean>> {
    public final LiveFragment fragment;
    public final LiveSetupModel liveModel;

    public LiveCloseCallback(LiveFragment fragment, LiveSetupModel liveModel) {
        this.fragment = fragment;
        this.liveModel = liveModel;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The counter lives on the fragment, so the caller must set it before the first request.
        // Starting at 3 gives three attempts: after the first failure it is 2 and a retry goes
        // out, after the second it is 1 and another goes out, and after the third it is 0 and the
        // toast shows.
        fragment.closeRetryCount--;
        if (fragment.closeRetryCount > 0) {
            if (null != liveModel) {
                LiveApi.deleteLive(liveModel, new LiveCloseCallback(fragment, liveModel));
            }
        } else {
            ToastUtil.show(fragment.getAttachedActivity(), "关闭直播失败，请检查网络");
        }
    }

    @Override
    public void onResponse(BaseModel<LiveCloseBean> o) {
        BaseModel response = (BaseModel) o;
        // A non-empty message means the server refused, so it takes the same retry path as
        // onError.
        if (!TextUtils.isEmpty(response.getM())) {
            fragment.closeRetryCount--;
            if (fragment.closeRetryCount > 0) {
                if (null != liveModel) {
                    LiveApi.deleteLive(liveModel, new LiveCloseCallback(fragment, liveModel));
                }
            } else {
                ToastUtil.show(fragment.getAttachedActivity(), "关闭直播失败，请检查网络");
            }
        } else if (response.getC() == 200 && response.getP() != null) {
            LiveCloseBean bean = (LiveCloseBean) response.getP();
            // Income and total time are turned into strings by concatenation, and a null audience
            // count becomes empty, before the model is handed to the end screen.
            liveModel.getAnchorUserInfoModel().setTotlaBiscuits("" + bean.getCurrent_income());
            liveModel.getAnchorUserInfoModel().setAudience(StringUtils.nullToEmpty(bean.getEnter_count()));
            liveModel.getAnchorUserInfoModel().setTotalTime("" + bean.getTotal_time());
            LiveEndActivity.launch(fragment.getAttachedActivity(), liveModel);
        }
    }
}
