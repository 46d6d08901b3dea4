/*
 * Handles the response that loads the explanation switch state. On code 200 it makes switchButton
 * visible and sets it to the result flag through setCheckedNoEvent. Other codes and errors leave
 * the switch hidden or unchanged.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/** 获取讲解开关状态结果回调 */
class TvExplanationStateCallback extends Callback<BaseModel> {

    public final TvExplanationActivity activity;

    public TvExplanationStateCallback(TvExplanationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(BaseModel model) {
        if (model.getC() == 200) {
            activity.switchButton.setVisibility(View.VISIBLE);
            // setCheckedNoEvent is used instead of a plain setter, so this state load is not
            // treated as a user toggle.
            activity.switchButton.setCheckedNoEvent(((ResultBean) model.getP()).isResult());
        }
    }
}
