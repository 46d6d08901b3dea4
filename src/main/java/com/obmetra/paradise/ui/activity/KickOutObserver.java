/*
 * Receives the connection record fetched by AuthStatusObserver. Any reply, or a non-null error,
 * hides the loading indicator. On code 200 the record is stored on the ContactEditActivity, its
 * text is placed in contactText, and refreshViews redraws the screen from it.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.bean.ContactBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

    class KickOutObserver extends Callback<BaseModel<ContactBean>> {
        public final AuthStatusObserver owner;

        public KickOutObserver(AuthStatusObserver owner, ContactEditActivity activity){
            // The activity is passed to the base Callback constructor and is also reached through
            // owner.
            super(activity);
            this.owner = owner;
        }

        @Override
        public void onError(Call call, Exception e) {
            if (null != e) {
                EDLog.e(e.toString());
                owner.activity.hideLoading();
            }
        }

        @Override
        public void onResponse(BaseModel<ContactBean> response) {
            BaseModel<ContactBean> resultBean = (BaseModel<ContactBean>) response;
            owner.activity.hideLoading();
            if (resultBean.getC() == 200) {
                owner.activity.contactBean = resultBean.getP();
                owner.activity.binding.contactText.setText(resultBean.getP().getText());
                ContactEditActivity.refreshViews(owner.activity);
            }
        }
    }
