/*
 * Submit callback for RegisterOneAnchorActivity, similar to RegisterAnchorCallback except that it
 * also passes every response to ToastHelper.showReplyMessage. On code 200 with isResult true, it
 * shows a confirm dialog with a FinishActivityOnSureListener.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import dialog.DialogUtils;
import okhttp3.Call;

class RegisterOneAnchorCallback extends Callback<BaseNBean<ResultBean>> {
    public final RegisterOneAnchorActivity activity;

    public RegisterOneAnchorCallback(RegisterOneAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseNBean<ResultBean> response) {
        activity.hideLoading();
        // A null or non-200 response goes to the else branch, so showReplyMessage can receive null
        // there.
        if (response != null && response.getC() == 200) {
            ToastHelper.showReplyMessage(response);
            if (((ResultBean) response.getP()).isResult()) {
                DialogUtils.showSimpleConfirm(activity, "您已提交申请，请等待审核", "确定", new FinishActivityOnSureListener(activity));
            }else {
                ToastHelper.show("提交失败，请重试");
            }
        }else {
            ToastHelper.showReplyMessage(response);
        }
    }

    @Override
    public void onError( Call call,  Exception e) {
        // Errors only print the stack trace and hide the loading indicator; the user sees no
        // toast.
        e.printStackTrace();
        activity.hideLoading();
    }
}
