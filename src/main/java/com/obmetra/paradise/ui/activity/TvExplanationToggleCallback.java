/*
 * Handles the server reply after the explanation switch is toggled. When the reply code is not
 * 200, it sets the switch to the opposite of wasChecked through setCheckedNoEvent. A code of 200
 * keeps the switch as it is, and transport errors do nothing.
 */
package com.obmetra.paradise.ui.activity;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/** 视频讲解切换开关回调 */
class TvExplanationToggleCallback extends Callback<BaseModel> {

    public final TvExplanationActivity activity;

    // 是否选中
    public final boolean wasChecked;

    public TvExplanationToggleCallback(TvExplanationActivity activity, boolean wasChecked) {
        this.activity = activity;
        // Holds the checked state given when the toggle request was made. The revert step inverts
        // this value.
        this.wasChecked = wasChecked;
    }

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(BaseModel model) {
        if (model.getC() != 200) {
            // 设置选中状态
            activity.switchButton.setCheckedNoEvent(!wasChecked);
        }
    }
}
