/*
 * Finishes a moment deletion request sent from the detail screen. The loading indicator is
 * dismissed on every outcome; when the server answers 200 with a true result, the screen closes
 * with result code 4 and the delete_position it was opened with. A false result shows the server's
 * message if there is one.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.content.Intent;
import android.text.TextUtils;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class DeleteMomentCallback extends Callback<BaseModel<ResultBean>> {

    public final DynamicDetailActivity activity;

    public DeleteMomentCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> response) {
        BaseModel bean = (BaseModel) response;
        DynamicDetailActivity activity = this.activity;
        activity.dismissLoading();
        if (bean.getC() == 200) {
            if (((ResultBean) bean.getP()).isResult()) {
                Intent intent = new Intent();
                // deletePosition is -1 when the opener passed no delete_position extra.
                intent.putExtra("delete_position", activity.deletePosition);
                activity.setResult(4, intent);
                activity.finish();
            } else {
                if (!TextUtils.isEmpty(bean.getM())) {
                    androidx.recyclerview.widget.ReplyToastHelper.showMessage(bean, new StringBuilder(""));
                }
            }
        }
    }
}
