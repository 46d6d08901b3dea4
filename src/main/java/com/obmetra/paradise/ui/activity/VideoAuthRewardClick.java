/*
 * Click handler that claims a video-auth reward. It shows loading, then posts reward_id from the
 * model's VideoAuthBean to sm/wall/getReward under ApiUrls.getBaseUrl(). The result is reported
 * with a success or failure toast.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.bean.user.videoauth.VideoAuthBean;
import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

public final class VideoAuthRewardClick implements View.OnClickListener {

    public final VideoAuthCallback holder;
    public final BaseModel model;

    public VideoAuthRewardClick(VideoAuthCallback holder, BaseModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        holder.activity.showLoading();

        // A null reward id is sent as an empty string. model.getP must be a VideoAuthBean, or the
        // cast throws.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/wall/getReward")
                .addParams("reward_id", StringUtils.nullToEmpty(((VideoAuthBean)model.getP()).getReward_id()))
                .build().execute(new Callback<BaseModel>(){

            @Override
            public void onResponse(BaseModel response) {
                holder.activity.hideLoading();
                // Only code 200 counts as success; any other code shows the failure toast.
                if (response.getC() == 200){
                    ToastHelper.show("领取成功");
                }else{
                    ToastHelper.show("领取失败");
                }
            }
            @Override
            public void onError( Call call,  Exception e) {
                // When e is null nothing in this branch runs, so the loading indicator stays on
                // screen.
                if (e != null) {
                    EDLog.e(e.toString());
                    ToastHelper.show("领取失败");
                    holder.activity.hideLoading();
                }
            }
        });
    }
}
