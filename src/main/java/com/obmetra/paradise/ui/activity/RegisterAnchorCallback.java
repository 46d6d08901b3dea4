/*
 * HTTP callback for the anchor registration submit on RegisterAnchorActivity. It always hides the
 * loading indicator first. On code 200, it shows a confirm dialog whose confirm button finishes
 * the activity, or a retry toast if isResult is false.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import dialog.DialogUtils;
import okhttp3.Call;

class RegisterAnchorCallback extends Callback<BaseNBean<ResultBean>> {
    public final RegisterAnchorActivity activity;

    public RegisterAnchorCallback(RegisterAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseNBean<ResultBean> response) {
        activity.hideLoading();
        if (response == null) {
            return;
        }
        // A null response or a code other than 200 ends here with no message to the user.
        if (response.getC() == 200) {
            // getP must hold a non-null ResultBean whenever the code is 200.
            if (((ResultBean) response.getP()).isResult()) {
                DialogUtils.showSimpleConfirm(activity, "您已提交申请，请等待审核", "确定", new RegisterAnchorDialogListener(activity));
            }else {
                ToastHelper.show("提交失败，请重试");
            }
        }
    }

    @Override
    public void onError( Call call,  Exception e) {
        e.printStackTrace();
        activity.hideLoading();
    }
}
