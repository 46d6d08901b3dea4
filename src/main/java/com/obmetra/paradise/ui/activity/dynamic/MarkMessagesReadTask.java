/*
 * Marks every loaded notification as read by clearing its badge flag and saving each row. Then, on
 * the UI thread, it resets the stored unread count to 0, redraws the list and dismisses the
 * loading indicator. activity.messages must be non-null when this runs.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dbbean.DynamicInfoBean;

public final class MarkMessagesReadTask implements Runnable {

    public final MessageMenuListener listener;

    public MarkMessagesReadTask(MessageMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        for (DynamicInfoBean bean : listener.activity.messages) {
            bean.setShowBadge(false);
            bean.save();
        }
        listener.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME")
                        .putInt("sp_customnotify_dynamic_name", 0);
                listener.activity.adapter.notifyDataSetChanged();
                listener.activity.dismissLoading();
            }
        });
    }
}
