/*
 * HTTP callback for the read-status request sent by RecentDeleteAction.onInput. It reports the
 * outcome only by toast and changes no local state.
 */
package chat.recent;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ReadStatusCallback extends Callback<BaseModel<ResultBean>> {
    @Override
    public void onError(Call call, Exception exception) {
        // A null exception shows nothing.
        if (exception != null) {
            ToastHelper.show("\u8bbe\u7f6e\u5931\u8d25");
        }
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        Object object;
        object = response;
        BaseModel baseModel = (BaseModel) object;
        // The success toast needs both the response check and the ResultBean's isResult() to pass.
        // A server-side false and a failed response both show the failure toast.
        if (OkHttpUtils.isSucceed(baseModel)) {
            object = baseModel.getP();
            object = (ResultBean) object;
            if (((ResultBean) object).isResult()) {
                ToastHelper.show("\u8bbe\u7f6e\u6210\u529f");
            } else {
                ToastHelper.show("\u8bbe\u7f6e\u5931\u8d25");
            }
        } else {
            ToastHelper.show("\u8bbe\u7f6e\u5931\u8d25");
        }
    }

    public ReadStatusCallback() {}
}
