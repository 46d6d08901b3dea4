/*
 * Handles the server reply to a group attribute update in the mute flow. It shows a toast and
 * reports the outcome to an optional result listener, which MuteRequestCallback supplies as a
 * MuteResultListener.
 */
package chat.group.request;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import live.spectator.ResultCallback;

import okhttp3.Call;

class AttributeUpdateCallback extends Callback<BaseModel<String>> {

    public final ResultCallback<Boolean> listener;

    public AttributeUpdateCallback(MuteResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // A network error with a non-null exception reports true, true to the listener, so a
        // MuteResultListener does not revert the SDK setting on this path.
        if (null != e) {
            ToastHelper.show("错误");
            if(null!=listener){
                listener.onResult(true, true);
            }
        }
    }

    @Override
    public final void onResponse(BaseModel<String> response) {
        // Success needs code 200 and a null or empty message; code 200 with a message such as
        // "busy" still takes the failure branch and reports false.
        if(200==response.getC()&& StringUtils.isNullOrEmpty(response.getM())){
            ToastHelper.show("完成");
            if(null!=listener){
                listener.onResult(true, true);
            }
        }else{
            ToastHelper.show("失败");
            if(null!=listener){
                listener.onResult(false,false);
            }
        }
    }
}
