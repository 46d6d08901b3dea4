/*
 * Handles the server reply to a blacklist request made from the person page. On success it builds
 * a notice message, sends it to the viewed account, shows a toast and closes the page.
 */
package com.obmetra.paradise.ui.activity;

import com.google.gson.Gson;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.chat.bean.BlackBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class AddBlacklistCallback extends Callback<BaseModel<ResultBean>> {
    @Override
    public void onError(okhttp3.Call call, Exception exception) {

    }

    public final PersonDynamaicActivity activity;

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel responseBean = (BaseModel) response;
        // Only a code of 200 is acted on, so any other code, like a request error, leaves the page
        // as it is.
        if (responseBean.getC() == 200) {
            if (((ResultBean) responseBean.getP()).isResult()) {
                BlackBean blackBean = new BlackBean();
                BlackBean.DataBean dataBean = new BlackBean.DataBean();
                BlackBean.DataBean.ContentBean contentBean = new BlackBean.DataBean.ContentBean();
                // The notice is a BlackBean whose data carries type 1007 and content marked true,
                // serialized with Gson before sending.
                dataBean.setType(1007);
                dataBean.setContent(contentBean);
                contentBean.setResult(true);
                blackBean.setData(dataBean);


                final String blackJson = new Gson().toJson(blackBean);
                com.google.android.gms.internal.cast.RelationNoticeSender.send(blackJson, activity.accountId);
                com.google.android.gms.common.internal.ToastHelper.show("添加黑名单成功");
                activity.finish();
            } else {
                // A refused request shows the server's reply through the shared helper instead of
                // closing the page.
                androidx.recyclerview.widget.ReplyToastHelper.showMessage(responseBean, new StringBuilder(""));
            }
        }
    }

    public AddBlacklistCallback(PersonDynamaicActivity activity) {
        this.activity = activity;
    }
}
