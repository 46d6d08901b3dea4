/*
 * Error statistics event that captures a stack trace, cut to at most 100 wrapper frames, as text
 * along with an error code, and writes them as er and ea.
 */
package stat.event;

import android.content.Context;

import app.barcode.StatUtil;

import com.tencent.stat.a.f_2;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorEvent extends BaseEvent {

    public String stackTrace;
    public int errorCode;
    public int maxStackDepth;

    public ErrorEvent(Context context, int sessionID, int errorCode, Throwable exception) {
        super(context, sessionID);
        maxStackDepth = 100;
        if (exception != null) {
            // Wrapping makes the printed trace start with this constructor's own call frames, with
            // the given exception following as its cause.
            Throwable t = new Throwable(exception);
            try {
                // keep only the first frames of the stack trace
                StackTraceElement[] arrayOfStackTraceElement = t.getStackTrace();
                // Only the wrapper's frames are cut to the first 100; the cause's frames are not
                // truncated. The loop runs to maxStackDepth, so that value must not exceed the
                // 100-slot array.
                if ((arrayOfStackTraceElement != null) && (arrayOfStackTraceElement.length > 100)) {
                    StackTraceElement[] sts = new StackTraceElement[100];
                    for (int i = 0; i < maxStackDepth; i++) {
                        sts[i] = arrayOfStackTraceElement[i];
                    }
                    t.setStackTrace(sts);
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

            StringWriter writer = new StringWriter();
            PrintWriter printer = new PrintWriter(writer);
            t.printStackTrace(printer);
            stackTrace = writer.toString();
            // errorCode is stored only when an exception is given. Otherwise it stays 0 and
            // stackTrace stays null, as with the two-argument constructor.
            this.errorCode = errorCode;
            printer.close();
        }
    }

    @Override
    public final f_2 getEventType() {
        return f_2.ERROR;
    }

    @Override
    public final void fillPayload(JSONObject payload) throws JSONException {
        StatUtil.jsonPut(payload, "er", stackTrace);
        payload.put("ea", errorCode);
    }

    public ErrorEvent(Context context, int sessionID) {
        super(context, sessionID);
    }

}
