package chat.group.request;

import com.google.android.gms.common.internal.p_2;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * Success needs code 200 and an empty or null message. Any other response shows the failure toast.
 */
class ChangeInviteCallback extends Callback<BaseModel<String>> {

    /**
     * Transport errors are ignored, so no toast is shown.
     */
    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(BaseModel<String> response) {
        if(200==response.getC()&& StringUtils.isNullOrEmpty(response.getM())){
            p_2.b("完成");
        }else{
            p_2.b("失败");
        }
    }
}
