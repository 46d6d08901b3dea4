/*
 * Fetches the OAID synchronously by reflection: it calls getOAID(Context) on a new instance of a
 * platform class and reports the result before returning.
 */
package com.igexin.push.core.oaid;

import android.content.Context;
import com.igexin.assist.sdk.ExceptionFormatter;
import java.lang.reflect.Method;

/**
 * 小米获取oaid
 */
public class MiOaidProvider implements OaidProvider {
    @Override
    public void requestOaid(Context context, OaidListener listener) {
        try {
            // Loading, instantiating or invoking can fail when the class is absent, and any such
            // throwable lands in the catch below.
            Class providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            Object provider = providerClass.newInstance();
            Method getId = providerClass.getMethod("getOAID", Context.class);
            Object object = getId.invoke(provider, context);
            // A null return is passed on as null, the same as the failure path below.
            String oaid = object == null ? null : String.valueOf(object);
            listener.onOaidReceived(oaid);
        } catch (Throwable e) {
            com.igexin.base.util.log.Logger.log(ExceptionFormatter.format(e, new StringBuilder("MiCollector|err = ")));
            // On failure the listener still receives null, so a failed lookup is still answered.
            listener.onOaidReceived(null);
        }
    }
}
