/*
 * Ignores both outcomes of a request: errors are dropped, and a reply is only cast to BaseModel
 * and left unused.
 */
package app.chat.message;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class EmptyResponseCallback extends Callback {
    public EmptyResponseCallback() {
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(Object response) {
        BaseModel baseModel = (BaseModel) response;
    }
}
