/*
 * Keeps one process-wide instance that picks an OAID provider from Build.BRAND once. It then
 * answers requests either from a one-minute cache or through that provider. fetchOaid wraps the
 * caller's listener in CachingOaidListener, which writes fresh values back through the static
 * setters. Depending on the provider, the answer comes before fetchOaid returns or later on a
 * service callback.
 */
package com.igexin.push.core.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import util.StringFormatter;

/**
 * 获取oaid的工具类
 */
public class OaidManager {

    private String oaid;

    private long oaidTimestamp;

    private OaidProvider provider;

    /**
     * Brand names are matched ignoring case. Any other brand leaves provider null, so isSupported
     * is false and every fetchOaid call returns false.
     */
    private OaidManager() {
        String brand = Build.BRAND;

        if ("xiaomi".equalsIgnoreCase(brand)) {
            provider = new MiOaidProvider();
        } else if ("huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand)) {
            provider = new HuaweiIdProvider();
        } else if ("vivo".equalsIgnoreCase(brand)) {
            provider = new SureClickListener2();
        } else {
            // 暂不是所有的品牌
            com.igexin.base.util.log.Logger.log(StringFormatter.concat("OaidManager|brand = ", brand));
        }
    }

    public static long setOaidTimestamp(OaidManager manager, long oaidTimestamp) {
        manager.oaidTimestamp = oaidTimestamp;
        return oaidTimestamp;
    }

    public boolean isSupported() {
        return provider != null;
    }

    public static OaidManager getInstance() {
        return OaidManagerHolder.instance;
    }

    public static String getOaid(OaidManager manager) {
        return manager.oaid;
    }

    public static String setOaid(OaidManager manager, String oaid) {
        manager.oaid = oaid;
        return oaid;
    }

    /**
     * 获取oaid
     */
    public boolean fetchOaid(Context context, OaidListener listener) {
        // Returns false with no callback when the listener is null or no provider exists. A return
        // of true means a callback was made or requested.
        if (listener == null) return false;

        if (!isSupported()) {
            com.igexin.base.util.log.Logger.log("OaidManager|getOAID not support");
            return false;
        }

        // A non-empty cached value younger than 60,000 ms is replayed. For example, if it was
        // cached at t=0, a call at t=59,999 is served from the cache, while a call at t=60,000
        // asks the provider again.
        if (!TextUtils.isEmpty(oaid) && System.currentTimeMillis() - oaidTimestamp < 60 * 1000) {
            com.igexin.base.util.log.Logger.log("OaidManager|getOAID freq, mOaid = " + oaid);
            listener.onOaidReceived(oaid);
        } else {
            provider.requestOaid(context, new CachingOaidListener(this, listener));
        }

        return true;
    }

    // 供OaidManagerHolder创建单例
    public OaidManager(CachingOaidListener ignored) {
        this();
    }
}
