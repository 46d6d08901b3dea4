/*
 * Shows a toast for the reply to GroupInfoPresenter.updateGroupAttribute; nothing in the
 * presenter's model is updated.
 */
package chat.group.request;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class UpdateAttributeCallback extends Callback<BaseModel<String>> {

    @Override
    public final void onError(Call call, Exception e) {
        if (null != e) {
            ToastHelper.show("错误");
        }
    }

    @Override
    public final void onResponse(BaseModel<String> response) {
        // Only code 200 with a null or empty message counts as success; any other reply shows the
        // failure toast.
        if(200==response.getC()&& StringUtils.isNullOrEmpty(response.getM())){
            ToastHelper.show("完成");
        }else{
            ToastHelper.show("失败");
        }
    }
}
