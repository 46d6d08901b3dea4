/*
 * Page view event that writes the page id and referrer as pi and rf, and the duration as du when
 * it is set.
 */
package stat.event;

import android.content.Context;

import app.barcode.StatUtil;

import com.tencent.stat.a.f_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageViewEvent extends BaseEvent {

    public String pageId;
    public Long duration;
    public String referrer;

    public PageViewEvent(Context context, int sessionSeq) {
        super(context, sessionSeq);
    }

    @Override
    public final f_2 getEventType() {
        return f_2.PAGE_VIEW;
    }

    @Override
    public final void fillPayload(JSONObject payload) throws JSONException {
        StatUtil.jsonPut(payload, "pi", pageId);
        StatUtil.jsonPut(payload, "rf", referrer);
        // duration is a boxed Long, so null leaves du out while 0 is still written.
        if (duration != null) {
            payload.put("du", duration);
        }
    }

}
