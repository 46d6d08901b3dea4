/*
 * HTTP callback for deleting one recent contact. It reports the outcome by toast, and only when
 * the server confirms the deletion does it also remove the contact from the local recent-contact
 * list.
 */
package chat.recent;

import com.google.android.gms.common.internal.ToastHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

import java.util.ArrayList;

class DeleteContactCallback extends Callback<BaseModel<ResultBean>> {
    public final RecentContact result;

    public DeleteContactCallback(RecentContact recentContact) {
        this.result = recentContact;
    }

    @Override
    public void onError(Call call, Exception exception) {
        // A null exception produces no toast at all.
        if (exception != null) {
            ToastHelper.show("\u8bf7\u6c42\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5\uff01");
        }
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        Object object;
        object = response;
        BaseModel baseModel = (BaseModel) object;
        // Success needs both a succeeded response from OkHttpUtils.isSucceed and a ResultBean
        // whose isResult() is true. A false result and a failed response each get their own toast.
        if (OkHttpUtils.isSucceed(baseModel)) {
            object = baseModel.getP();
            object = (ResultBean) object;
            if (((ResultBean) object).isResult()) {
                ToastHelper.show("\u5220\u9664\u6210\u529f");
                // With a null contact only the toast is shown. Otherwise the contact is wrapped in
                // a one-element list, because deleteRecentContacts takes a list.
                if (this.result != null) {
                    ArrayList list = new ArrayList();
                    object = this.result;
                    list.add(object);
                    ServerApi.getRecentContactManager().deleteRecentContacts(list);
                }
            } else {
                ToastHelper.show("\u5220\u9664\u5931\u8d25");
            }
        } else {
            ToastHelper.show("\u8bf7\u6c42\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5\uff01");
        }
    }
}
