/*
 * Network monitoring event that writes operator, carrier and signal strength as op, cn and sp.
 * operator is static, so a single value is shared by every instance.
 */
package stat.event;

import android.content.Context;

import app.barcode.StatUtil;

import com.tencent.stat.a.f_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkMonitorEvent extends BaseEvent {

    public static String operator = null;

    public String carrier;
    public String signalStrength;

    public NetworkMonitorEvent(Context context, int sessionSeq) {
        super(context, sessionSeq);
    }

    @Override
    public final f_2 getEventType() {
        return f_2.NETWORK_MONITOR;
    }

    @Override
    public final void fillPayload(JSONObject payload) throws JSONException {
        StatUtil.jsonPut(payload, "op", operator);
        StatUtil.jsonPut(payload, "cn", carrier);
        // sp goes through JSONObject.put directly, which drops the key when the value is null.
        payload.put("sp", signalStrength);
    }

}
