/*
 * OkHttp callback for the join request. If an error arrives with a non-null exception, it shows a
 * failure toast. For any response, it casts the response to BaseModel and shows a completion
 * toast.
 */
package app.group.adapter;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class JoinGroupCallback extends Callback {
    @Override
    public final void onError(Call call, Exception exception) {
        if (exception!=null){
            com.google.android.gms.common.internal.ToastHelper.show("操作失败");
        }
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel baseModel = (BaseModel)response;
        com.google.android.gms.common.internal.ToastHelper.show("完成");

    }
}
