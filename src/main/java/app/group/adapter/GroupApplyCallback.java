/*
 * HTTP callback for the group apply request. A non-null error shows the toast 操作失败; any response
 * is cast to BaseModel and then shows 完成 without checking the response's content.
 */
package app.group.adapter;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class GroupApplyCallback extends Callback {

    public GroupApplyCallback() {
    }

    @Override
    public final void onError(Call call, Exception e) {
        if (e != null) {
            com.google.android.gms.common.internal.ToastHelper.show("操作失败");
        }
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel baseModel = (BaseModel) response;
        com.google.android.gms.common.internal.ToastHelper.show("完成");
    }

}
