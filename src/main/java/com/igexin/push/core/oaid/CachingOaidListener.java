/*
 * Wraps a caller's listener so each delivered OAID first refreshes the manager's cached value and
 * timestamp, then is passed on.
 */
package com.igexin.push.core.oaid;

import android.text.TextUtils;
import util.StringFormatter;

class CachingOaidListener implements OaidListener {

    final OaidManager manager;

    final OaidListener listener;

    public CachingOaidListener(OaidManager manager, OaidListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onOaidReceived(String oaid) {
        com.igexin.base.util.log.Logger.log(StringFormatter.concat("OaidManager|onReceive oaid = ", oaid));
        // 更新当前oaid缓存及缓存时间戳
        if (!TextUtils.isEmpty(oaid) && !oaid.equals(OaidManager.getOaid(manager))) {
            OaidManager.setOaidTimestamp(manager, System.currentTimeMillis());
            OaidManager.setOaid(manager, oaid);
        }

        listener.onOaidReceived(oaid);
    }
}
