/*
 * Handles the user profile reply for PerfectTagHandler. On code 200 with a payload, it copies the
 * tag fields into a PersonDynamicBean and opens MyLableActivity for a result; a network failure
 * shows a toast.
 */
package com.obmetra.paradise.helper;

import android.content.Intent;

import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.MyDataBean;
import com.obmetra.paradise.ui.activity.MyLableActivity;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

class MyLabelCallback extends Callback<BaseModel<MyDataBean>> {

    public final PerfectTagHandler owner;

    public MyLabelCallback(PerfectTagHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // The toast says that fetching personal info failed and asks the user to check the
        // network.
        ToastUtils.showAppToast("获取个人信息失败，请检查网络");
    }

    @Override
    public final void onResponse(BaseModel<MyDataBean> response) {
        BaseModel<MyDataBean> modelDataInfo = (BaseModel<MyDataBean>) response;
        int c = modelDataInfo.getC();
        String apiHost = ApiUrls.apiHost;
        // Any other code, and a null payload, end silently.
        if (c == 200) {
            MyDataBean data = modelDataInfo.getP();
            if (data == null) {
                return;
            }

            PersonDynamicBean lableBean = new PersonDynamicBean();
            lableBean.setTag_label(data.getTag_label());
            lableBean.setOther_info(data.getOther_info());
            lableBean.setTag_info(data.getTag_info());

            Intent intent = new Intent(owner.activity, MyLableActivity.class);
            intent.putExtra("my_label_bean", lableBean);
            // The owner activity's onActivityResult must check for request code 124 to match this
            // launch; the bean travels under the extra "my_label_bean".
            owner.activity.startActivityForResult(intent, 124);
        }
    }
}
