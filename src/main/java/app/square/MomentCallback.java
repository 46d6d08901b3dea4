/*
 * Response handler for the play report request; both the error and success handlers do nothing, so
 * results are ignored.
 */
package app.square;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class MomentCallback extends Callback<BaseModel> {

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel response) {

    }
}
