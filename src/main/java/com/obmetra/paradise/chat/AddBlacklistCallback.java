/*
 * Handles the server reply to an add-to-blacklist request for the target user of a
 * ChatRoomActivity. A transport error shows a network toast and closes the activity. A reply with
 * code 200 and a true result flag sends a type-1007 relation notice to the target, shows a success
 * toast and closes the activity. A 200 reply with a false flag goes to ReplyToastHelper, and any
 * other code is ignored.
 */
package com.obmetra.paradise.chat;

import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.google.gson.Gson;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.chat.bean.BlackBean;
import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 添加黑名单回调
 */
class AddBlacklistCallback extends Callback<BaseModel<ResultBean>> {

    private final ChatRoomActivity activity;

    public AddBlacklistCallback( ChatRoomActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The toast and finish run only when an exception object is supplied, so a null exception
        // leaves the screen open.
        if (e != null) {
            ToastHelper.show("网络异常，请重试");
            activity.finish();
        }
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel _baseModel = (BaseModel) response;
        int code = _baseModel.getC();
        String apiHost = ApiUrls.apiHost;
        if (code == 200) {
            if (((ResultBean) _baseModel.getP()).isResult()) {
                // Gson serializes this nested bean at send time, so the JSON string carries type
                // 1007 and a result of true.
                BlackBean blackMessage = new BlackBean();
                BlackBean.DataBean dataBean = new BlackBean.DataBean();
                BlackBean.DataBean.ContentBean contentBean = new BlackBean.DataBean.ContentBean();
                dataBean.setType(1007);
                dataBean.setContent(contentBean);
                contentBean.setResult(true);
                blackMessage.setData(dataBean);
                RelationNoticeSender.send(new Gson().toJson(blackMessage), activity.targetUid);
                ToastHelper.show("添加黑名单成功");
                // finish comes after the notice and the toast, so the chat closes only once the
                // blacklist call has succeeded.
                activity.finish();
            } else {
                // A rejected request is handled by ReplyToastHelper.showMessage with the response.
                androidx.recyclerview.widget.ReplyToastHelper.showMessage(_baseModel, new StringBuilder(""));
            }
        }
    }
}
