/*
 * Base for callbacks that parse the checkChat reply and keep a reference to the call screen.
 * Subclasses supply the handling, while this class fixes the reply type.
 */
package com.obmetra.paradise.chat.avchat;

import com.google.gson.reflect.TypeToken;
import com.obmetra.paradise.bean.ResultModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.lang.reflect.Type;

/**
 * The reply to the callee's "Sm/chat/checkChat" (may this call be answered), held with the call
 * screen it answers for.
 */
public abstract class CallRequestCallback extends Callback {
    public final AVChatUI outer;

    public CallRequestCallback(AVChatUI outer) {
        this.outer = outer;
    }

    @Override
    public Type responseType() {
        // An anonymous TypeToken subclass keeps the generic type BaseModel<ResultModel>, which
        // would otherwise be erased, so the reply is parsed into that shape.
        return new TypeToken<BaseModel<ResultModel>>() { }.getType();
    }
}
