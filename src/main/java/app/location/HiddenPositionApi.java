/*
 * Two static calls that update the account's location on the server. hidePosition delegates to
 * LiveApi.updatePosition with its own toast-only callback, and updatePosition posts a province,
 * city and hidden flag.
 */
package app.location;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;
import liveroom.LiveApi;
import okhttp3.Call;

/**
 * 隐藏地理位置接口
 */
public final class HiddenPositionApi {
    /*
     * 隐藏地理位置信息
     */
    public static void hidePosition() {
        LiveApi.updatePosition(new Callback() {
            @Override
            public final void onError(Call call, Exception e) {
                ToastUtil.show(MyApp.appInstance, "隐藏地理位置信息失败");
            }

            @Override
            public final void onResponse(Object response) {
                BaseModel model = (BaseModel) response;
                // Only a 200 reply with a null payload is treated as failure; other codes pass
                // without any message.
                if (model.getC() == 200) {
                    if(model.getP() == null)
                        ToastUtil.show(MyApp.appInstance, "隐藏地理位置信息失败");
                }
            }
        });
    }

    public static void updatePosition(String province, String city, Callback<BaseModel<ResultBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        // The hidden field is fixed at "0"; callers choose only province and city, and the reply
        // goes to their callback.
        params.put("hidden", "0");

        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/System/updatePosition").params(params).build().execute(callback);
    }
}
