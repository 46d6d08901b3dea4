/*
 * Handles the reply to saving labels on MyLableActivity. Any non-empty server message is toasted
 * first, and a true result flag then sets result 1 and finishes the screen. Errors are ignored and
 * the code field is not checked.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

    class LabelSubmitCallback extends Callback<BaseModel<ResultBean>> {
        public final MyLableActivity activity;

        public LabelSubmitCallback(MyLableActivity activity){

            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e) {


        }

        @Override
        public void onResponse(BaseModel<ResultBean> response) {
            BaseModel<ResultBean> resultBean = (BaseModel<ResultBean>) response;
            // The message shows on both success and failure.
            if (!TextUtils.isEmpty(resultBean.getM())) {
                ToastHelper.show(resultBean.getM());
            }
            if (resultBean.getP().isResult()) {
                activity.setResult(1);
                activity.finish();
            }
        }
    }
