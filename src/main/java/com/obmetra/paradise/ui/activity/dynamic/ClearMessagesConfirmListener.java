/*
 * Runs when the user confirms clearing all dynamic notifications: it deletes every DynamicInfoBean
 * row on a worker thread and empties the activity's shared messages list. Then, on the UI thread,
 * it rebinds the adapter, resets the stored unread count and returns a result telling the caller
 * the list was cleared. The loading indicator shown first is dismissed only at the end of that UI
 * step.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dbbean.DynamicInfoBean;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.crud.DataSupport;

import dialog.DialogUtils;

public final class ClearMessagesConfirmListener implements DialogUtils.ConfirmListener {

    public final MessageMenuListener listener;

    public ClearMessagesConfirmListener(MessageMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void sureListener() {
        listener.activity.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSupport.deleteAll(DynamicInfoBean.class);
                // The list is cleared in place when it exists, so the adapter, which holds the
                // same list object, sees it empty too.
                if (listener.activity.messages == null) {
                    listener.activity.messages = new ArrayList<>();
                } else {
                    listener.activity.messages.clear();
                }
                listener.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.activity.adapter.items = listener.activity.messages;
                        if (listener.activity.messages != null && listener.activity.messages.size() > 0) {
                            Collections.reverse(listener.activity.messages);
                        }
                        listener.activity.adapter.notifyDataSetChanged();
                        // Writes 0 under sp_customnotify_dynamic_name in the CUSTOMNOTIFY_FILENAME
                        // preferences, the same reset MarkMessagesReadTask does.
                        SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME")
                                .putInt("sp_customnotify_dynamic_name", 0);
                        Intent intent = new Intent();
                        intent.putExtra("dynamic_is_clear", true);
                        listener.activity.setResult(Activity.RESULT_OK, intent);
                        listener.activity.dismissLoading();
                    }
                });
            }
        }).start();
    }
}
