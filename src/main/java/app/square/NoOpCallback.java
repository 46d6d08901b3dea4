/*
 * Callback for requests whose reply is not used. Errors are dropped, and the response is only cast
 * to BaseModel.
 */
package app.square;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class NoOpCallback extends Callback {
    @Override
    public final void onError(Call call, Exception exc) {
    }

    @Override
    public final void onResponse(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
    }

    public NoOpCallback() {
    }
}
