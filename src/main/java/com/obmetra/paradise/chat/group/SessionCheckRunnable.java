/*
 * Checks the local LitePal database for records tied to the current chat session. For each
 * matching record it shows the chat's interrupt view on the UI thread and schedules the activity's
 * delayedRunnable for three seconds later.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.bean.dbbean.HiCookieBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public final class SessionCheckRunnable implements Runnable {
    public final GroupChatActivity activity;

    public SessionCheckRunnable(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            List<HiCookieBean> users = DataSupport.where("session_id = ?", activity.sessionId).find(HiCookieBean.class);
            // No matching rows means there is nothing to show, so the method returns early.
            if (users == null || users.size() <= 0) {
                return;
            }
            for (int i = 0; i < users.size(); i++) {
                // Every matching row posts again, so two matching rows schedule delayedRunnable
                // twice.
                if (users.get(i).getSession_id().equals(activity.sessionId)) {
                    // View changes must happen on the UI thread, so they are posted there through
                    // runOnUiThread.
                    activity.runOnUiThread(() -> { activity.interruptView.setVisibility(android.view.View.VISIBLE); activity.getMainHandler().postDelayed(activity.delayedRunnable, 3000L); });
                }
            }
        } catch (Exception e) {
            // Any exception, including from the query, is printed and swallowed, so the check
            // fails without showing anything.
            e.printStackTrace();
        }
    }
}
