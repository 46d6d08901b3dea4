package chat.group.request;

import com.google.android.gms.common.internal.p_2;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * Shows the result of removing a member. It uses the same success rule as the other attribute
 * callbacks: code 200 and an empty message.
 */
class RemoveMemberCallback extends Callback<BaseModel<String>> {

    @Override
    public final void onError(Call call, Exception e) {
        // A null exception shows no toast.
        if (null != e) {
            p_2.b("错误");
        }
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
