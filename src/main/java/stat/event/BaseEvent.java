/*
 * Base of the statistics events. The constructor gathers values every event shares: an app key, a
 * custom uid, a session object, a persistent event index, the app version and the channel.
 * fillCommon writes these as short JSON keys, then calls the subclass's fillPayload, and toJson
 * turns the result into a string. Subclasses supply getEventType and fillPayload. The constructor
 * reads and writes SharedPreferences on the calling thread.
 */
package stat.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.barcode.PrefsUtil;
import app.barcode.StatUtil;

import com.tencent.stat.a.f_2;
import com.tencent.stat.s_2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {

    public final Context context;
    public final int eventIndex;
    public final int sessionSeq;
    public String appKey = null;
    public String customUid = null;

    public String channel = null;
    public long timestamp;


    public com.tencent.stat.a_2 session = null;
    public String appVersion = null;

    public BaseEvent(Context context, int sessionSeq) {
        String uid = null;
        this.context = context;
        // Time is kept in whole seconds since the epoch.
        timestamp = System.currentTimeMillis() / 1000;
        this.sessionSeq = sessionSeq;

        // Reads the app key from the manifest meta-data once and caches it
        String key;
        // The lock on c_2 lets only one thread at a time check and fill c_2.l. StatUtil.appKey is
        // consulted before the manifest, and a key read from the manifest is stored in both.
        synchronized (com.tencent.stat.c_2.class) {
            key = com.tencent.stat.c_2.l;
            if (key == null) {
                if (context != null) {
                    String cachedKey = StatUtil.appKey;
                    if (cachedKey == null) {
                        try {
                            ApplicationInfo info = context.getPackageManager()
                                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                            if (info != null) {
                                // A missing TA_APPKEY entry logs a warning and leaves the key
                                // null, so the next event tries the manifest again.
                                cachedKey = info.metaData.getString("TA_APPKEY");
                                if (cachedKey != null) {
                                    StatUtil.appKey = cachedKey;
                                } else {
                                    StatUtil.logger.warn("Could not read APPKEY meta-data from AndroidManifest.xml");
                                    cachedKey = null;
                                }
                            } else {
                                cachedKey = null;
                            }
                        } catch (Throwable t) {
                            StatUtil.logger.warn("Could not read APPKEY meta-data from AndroidManifest.xml");
                            cachedKey = null;
                        }
                    }
                    com.tencent.stat.c_2.l = cachedKey;
                }
                String currentKey = com.tencent.stat.c_2.l;
                // A null or blank key only logs an error; the event is still built with it.
                if (currentKey == null || currentKey.trim().length() == 0) {
                    com.tencent.stat.c_2.a.error("AppKey can not be null or empty, please read Developer's Guide first!");
                }
                key = com.tencent.stat.c_2.l;
            }
        }
        appKey = key;

        if (context == null) {
            com.tencent.stat.c_2.a.error("Context for getCustomUid is null.");
        } else {
            // The custom uid is read from preferences once and then kept in c_2.v.
            if (com.tencent.stat.c_2.v == null) {
                com.tencent.stat.c_2.v = PrefsUtil.getString(context, "MTA_CUSTOM_UID", "");
            }
            uid = com.tencent.stat.c_2.v;
        }
        customUid = uid;
        this.session = s_2.a(context).e(context);

        int index;
        synchronized (StatUtil.class) {
            index = 0;
            try {
                // The stored index is the base unless it has reached 2147483646. Either way the
                // result advances by one, so stored 5 gives index 6 and saves 6, while stored
                // 2147483646 restarts at index 1 and saves 1.
                int stored = PrefsUtil.getPrefs(context).getInt("MTA_EVENT_INDEX", 0);
                if (stored < 2147483646) {
                    index = stored;
                }
                int next = index + 1;
                SharedPreferences.Editor editor = PrefsUtil.getPrefs(context).edit();
                editor.putInt("MTA_EVENT_INDEX", next);
                editor.commit();
            } catch (Throwable t) {
                StatUtil.logger.debug(t);
            }
            index++;
        }
        this.eventIndex = index;
        appVersion = StatUtil.getAppVersion(context);
        channel = com.tencent.stat.c_2.e(context);
    }

    public final void fillCommon(JSONObject json) {
        // Any exception stops filling at the failing step and is swallowed, so the object keeps
        // only the keys written before it.
        try {
            StatUtil.jsonPut(json, "ky", appKey);
            json.put("et", getEventType().a());

            if (session != null) {
                json.put("ui", session.a);
                StatUtil.jsonPut(json, "mc", session.b);
                json.put("ut", session.e);
            }

            StatUtil.jsonPut(json, "cui", customUid);

            // av and ch are left out for the session environment event.
            if (getEventType() != f_2.SESSION_ENV) {
                StatUtil.jsonPut(json, "av", appVersion);
                StatUtil.jsonPut(json, "ch", channel);
            }

            if (com.tencent.stat.d_2.b == null) {
                com.tencent.stat.d_2.d(context);
            }
            StatUtil.jsonPut(json, "mid", com.tencent.stat.d_2.b.d);
            json.put("idx", eventIndex);
            json.put("si", sessionSeq);
            json.put("ts", timestamp);

            // When StatUtil.firstActivate is -1, the flag is loaded from preferences and the
            // stored value is set to 0 at once. The in-memory value stays 1, so every event in
            // that run with session.e equal to 0 carries ia=1, and later runs read 0.
            if (session != null && session.e == 0) {
                int firstActivate;
                synchronized (StatUtil.class) {
                    firstActivate = StatUtil.firstActivate;
                    if (firstActivate == -1) {
                        StatUtil.firstActivate = PrefsUtil.getPrefs(context).getInt("__MTA_FIRST_ACTIVATE__", 1);
                        StatUtil.logger.debug(StatUtil.firstActivate);
                        if (StatUtil.firstActivate == 1) {
                            SharedPreferences.Editor editor = PrefsUtil.getPrefs(context).edit();
                            editor.putInt("__MTA_FIRST_ACTIVATE__", 0);
                            editor.commit();
                        }
                        firstActivate = StatUtil.firstActivate;
                    }
                }
                if (firstActivate == 1) {
                    json.put("ia", 1);
                }
            }

            fillPayload(json);
        } catch (Throwable t) {
        }
    }

    public final String toJson() {
        try {
            JSONObject payload = new JSONObject();
            fillCommon(payload);
            return payload.toString();
        } catch (Throwable t) {
        }
        // Returned only if building or printing the object throws; a failure inside fillCommon
        // still yields the partial JSON.
        return "";
    }

    public abstract f_2 getEventType();

    public abstract void fillPayload(JSONObject payload) throws JSONException;

}
