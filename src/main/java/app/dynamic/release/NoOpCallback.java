/*
 * Callback for requests whose reply needs no handling: the response and any error are both
 * ignored, as in play-count reporting.
 */
package app.dynamic.release;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class NoOpCallback extends Callback<BaseModel> {

    public NoOpCallback() {
    }

    @Override
    public void onResponse(BaseModel response) {
        BaseModel targetModel = response;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

}
