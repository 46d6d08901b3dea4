/*
 * Shows the follow state returned by the server on an AVChatFinishActivity. On a reply with code
 * 200, a true is_focus sets the shared button to 已关注 and clears callable. A false is_focus sets
 * the button to +关注 and sets callable. Errors and other codes leave both the button and the flag
 * untouched.
 */
package com.obmetra.paradise.chat;

import android.content.Context;

import com.obmetra.paradise.bean.user.focus.GetFocuseBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 获取关注状态回调
 */
class FocusStatusCallback extends Callback<BaseModel<GetFocuseBean>> {
    private final AVChatFinishActivity activity;

    public FocusStatusCallback( AVChatFinishActivity activity, Context baseView ) {
        // The Context goes to the Callback base constructor and is not stored here.
        super( baseView );
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<GetFocuseBean> response) {
        BaseModel _baseModel = (BaseModel) response;
        int code = _baseModel.getC();
        String apiHost = ApiUrls.apiHost;
        if (code == 200) {
            GetFocuseBean getFocuseBean = (GetFocuseBean) _baseModel.getP();
            if (getFocuseBean.is_focus()) {
                activity.commonButton.setText("已关注");
                activity.callable = false;
            } else {
                activity.commonButton.setText("+关注");
                activity.callable = true;
            }
        }

    }
}
