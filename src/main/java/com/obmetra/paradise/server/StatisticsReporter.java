/*
 * Posts one statistics report as three form fields and turns the server's answer into a
 * three-argument SimpleCallback result. A network error and a reply whose code is not 200 look the
 * same to the caller: both answer (0, false, -1). The reporter keeps no state, so concurrent
 * reports are independent.
 */
package com.obmetra.paradise.server;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * Reports what the user received (gifts by type: "0", "1" shop, "5" backpack) to the server's
 * statistics ("Sm/System/statistics").
 */
public final class StatisticsReporter {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    private StatisticsReporter() {
    }

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    /** Sends the report; the callback, when given, hears (0, true, 0) once the server took it, else (0, false, -1). */
    public void report(String type, String targetUid, String objectId, final SimpleCallback callback) {
        // nullToEmpty means a null argument is sent as an empty field rather than left out, so the
        // request always carries all three keys.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/System/statistics")
                .addParams("type", StringUtils.nullToEmpty(type))
                .addParams("target_uid", StringUtils.nullToEmpty(targetUid))
                .addParams("object_id", StringUtils.nullToEmpty(objectId)).build()
                .execute(new Callback<BaseModel<Object>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (callback != null) {
                            // The first argument is always 0 on both paths; only the second and
                            // third tell success from failure.
                            callback.onResult(0, false, -1);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<Object> response) {
                        // Only a reply code of exactly 200 counts as accepted; for example, a
                        // reply with code 500 reaches the callback as (0, false, -1), the same as
                        // a network error.
                        boolean ok = response.getC() == 200;
                        if (callback != null) {
                            callback.onResult(0, ok, ok ? 0 : -1);
                        }
                    }
                });
    }
}
