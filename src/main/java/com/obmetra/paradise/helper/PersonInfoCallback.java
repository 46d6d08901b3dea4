/*
 * Turns the current user's data response into a launch of UserInformationActivity. On code 200
 * with a payload, the tag and other-info fields are copied into a PersonDynamicBean and passed as
 * an extra. Any other outcome launches nothing, and only a network error shows a toast.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;
import android.content.Intent;

import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.MyDataBean;
import com.obmetra.paradise.ui.activity.UserInformationActivity;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class PersonInfoCallback extends Callback<BaseModel<MyDataBean>> {

    public final PerfectInfoHandler handler;

    public PersonInfoCallback(PerfectInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.showAppToast("获取个人信息失败，请检查网络");
    }

    @Override
    public void onResponse(BaseModel<MyDataBean> model) {
        if (model.getC() == 200) {
            MyDataBean data = (MyDataBean) model.getP();
            if (data != null) {
                PersonDynamicBean personDynamicBean = new PersonDynamicBean();
                personDynamicBean.setTag_label(data.getTag_label());
                personDynamicBean.setOther_info(data.getOther_info());
                personDynamicBean.setTag_info(data.getTag_info());

                // The activity is read from the handler when the response arrives, and the launch
                // is skipped if it is null.
                Activity activity = handler.activity;
                if (activity != null) {
                    Intent intent = new Intent(activity, UserInformationActivity.class);
                    intent.putExtra("jump_intent", personDynamicBean);
                    // Request code 124 identifies this screen's result in the activity's
                    // onActivityResult.
                    activity.startActivityForResult(intent, 124);
                }

            }
        }
    }
}
