/*
 * Shows the outcome of a report request. A true result flag gives a fixed success toast; otherwise
 * the reply is passed to ReplyToastHelper.showMessage. Network errors are ignored.
 */
package square3;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ReportResultCallback extends Callback<BaseModel<ResultBean>> {
    public ReportResultCallback() {
    }

    @Override
    public final void onError(Call call, Exception exception) {
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> o) {
        BaseModel response = (BaseModel) o;
        if (((ResultBean) response.getP()).isResult()) {
            com.google.android.gms.common.internal.ToastHelper.show("\u4e3e\u62a5\u6210\u529f");
            return;
        }
        androidx.recyclerview.widget.ReplyToastHelper.showMessage(response, new StringBuilder(""));
    }
}
