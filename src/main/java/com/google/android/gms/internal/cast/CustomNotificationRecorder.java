/*
 * Stores each incoming custom notification in LAST under its type, replacing the earlier one of
 * that type. For types 1004 and 1001 it also updates counters kept in preferences. Type 1004
 * additionally saves a badged DynamicInfoBean that holds the notification's JSON.
 */
package com.google.android.gms.internal.cast;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.bean.dbbean.DynamicInfoBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App helper under a library-looking name: keeps the last custom notification of each type that
 * WYNotifiactions heard, for screens that open after it came; a like or comment on the user's post
 * (type 1004) is stored for the post-notification list (DynamicMessageNewActivity) as one more
 * unread notice, and a new fan (type 1001) as one more on the fans red dot.
 */
public final class CustomNotificationRecorder {
    /**
     * A concurrent map, so records and reads may run on different threads.
     */
    public static final Map<Integer, CustomNotifMessageModel> LAST = new ConcurrentHashMap<>();

    public static void record(CustomNotifMessageModel model) {
        LAST.put(model.type, model);
        if (model.type == 1004) {
            DynamicInfoBean bean = new DynamicInfoBean();
            bean.setContent(model.getStringJson());
            bean.setShowBadge(true);
            bean.save();
            SpUtils sp = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME");
            // Adds one to the stored count, which starts from 0 when none is saved.
            sp.putInt("sp_customnotify_dynamic_name", sp.getInt("sp_customnotify_dynamic_name", 0) + 1);
        }
        if (model.type == 1001) {
            // a new fan: one more on the fans red dot (reset when the fans list opens)
            SpUtils sp = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME");
            sp.putInt("sp_customnotify_fans_name", sp.getInt("sp_customnotify_fans_name", 0) + 1);
        }
    }
}
