/*
 * Session environment event that writes ut, an optional cfg object, and an ev object built from
 * the static listener and from eventInfo's carrier name and network type.
 */
package stat.event;

import android.content.Context;

import app.barcode.EventInfo;
import app.barcode.EventListener;
import app.barcode.StatUtil;

import com.tencent.stat.a.f_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEnvEvent extends BaseEvent {

    public JSONObject config;
    public EventInfo eventInfo;


    public SessionEnvEvent(Context context, int sessionSeq) {
        super(context, sessionSeq);
    }

    @Override
    public final f_2 getEventType() {
        return f_2.SESSION_ENV;
    }

    @Override
    public final void fillPayload(JSONObject payload) throws JSONException {
        if (session != null) {
            // ut repeats the value fillCommon already writes from the same session.
            payload.put("ut", session.e);
        }
        if (config != null) {
            payload.put("cfg", config);
        }
        JSONObject envJson = new JSONObject();
        // If anything in ev fails, for example a null eventInfo, the error is logged and ev is
        // left out while ut and cfg stay.
        try {
            EventListener listener = EventInfo.listener;
            if (listener != null) {
                listener.appendTo(envJson);
            }
            StatUtil.jsonPut(envJson, "cn", eventInfo.carrierName);
            Integer networkType = eventInfo.networkType;
            if (networkType != null) {
                envJson.put("tn", networkType);
            }
            payload.put("ev", envJson);
        } catch (Throwable t) {
            EventInfo.logger.debug(t);
        }
    }

}
