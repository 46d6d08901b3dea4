/*
 * Completes the say-hi count request. Errors are ignored, and the response is only cast to
 * BaseModel with nothing read from it.
 */
package app.chat.list;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class SayHiCallback extends Callback {
    public SayHiCallback() {}

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(Object response) {
        BaseModel model = (BaseModel) response;
    }
}
