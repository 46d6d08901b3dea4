/*
 * Shows a toast for the reply to the invite-setting change that GroupHomePresenter.changeInvite
 * sends.
 */
package chat.group.request;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ChangeInviteCallback extends Callback<BaseModel<String>> {

    /**
     * Network errors are dropped with no toast.
     */
    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(BaseModel<String> response) {
        // Only code 200 with a null or empty message counts as success.
        if(200==response.getC()&& StringUtils.isNullOrEmpty(response.getM())){
            ToastHelper.show("完成");
        }else{
            ToastHelper.show("失败");
        }
    }
}
