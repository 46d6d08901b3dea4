/*
 * Handles the server reply to a request that blacklists a user from UserSquareActivity. On code
 * 200 with a true result it builds a BlackBean notice, serializes it with Gson, sends it through
 * RelationNoticeSender to the activity's userId, shows a success toast and closes the activity. A
 * false result passes the whole model to ReplyToastHelper, while other codes and errors do
 * nothing.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import androidx.recyclerview.widget.ReplyToastHelper;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.google.gson.Gson;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.chat.bean.BlackBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class BlacklistAddCallback extends Callback {
    public final UserSquareActivity activity;

    /**
     * The activity is kept for userId and finish, and the second argument only goes to the base
     * Callback.
     */
    public BlacklistAddCallback(UserSquareActivity activity, UserSquareActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
        // The result flag is read only for a 200 code, so other codes skip both the notice and the
        // toast.
        if (baseModel.getC() == 200) {
            if (((ResultBean) baseModel.getP()).isResult()) {
                // Notify the other side that it has been blacklisted
                BlackBean blackBean = new BlackBean();
                BlackBean.DataBean dataBean = new BlackBean.DataBean();
                BlackBean.DataBean.ContentBean contentBean = new BlackBean.DataBean.ContentBean();
                dataBean.setType(1007);
                // The content bean is attached before its result flag is set, which still works
                // because the same object is referenced and the flag is in place by the time Gson
                // serializes it.
                dataBean.setContent(contentBean);
                contentBean.setResult(true);
                blackBean.setData(dataBean);
                String json = new Gson().toJson(blackBean);
                UserSquareActivity userSquareActivity = this.activity;
                RelationNoticeSender.send(json, userSquareActivity.userId);
                ToastHelper.show("添加黑名单成功");
                // The page closes only after the notice has been sent and the toast shown.
                userSquareActivity.finish();
            } else {
                ReplyToastHelper.showMessage(baseModel, new StringBuilder(""));
            }
        }
    }
}
