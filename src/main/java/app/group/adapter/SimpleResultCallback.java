/*
 * Generic HTTP callback for GroupQuitClickListener's join request. A non-null error shows 操作失败. A
 * response shows 完成 only when its message field is null or empty; a non-empty server message
 * produces no toast at all.
 */
package app.group.adapter;

import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class SimpleResultCallback extends Callback {

    public SimpleResultCallback() {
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
        if (StringUtils.isNullOrEmpty(baseModel.getM())) {
            com.google.android.gms.common.internal.ToastHelper.show("完成");
        }
    }
}
