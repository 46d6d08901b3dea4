/*
 * Posts each message as its own notification, with ids from 2000 upward keyed to the message count
 * that buildTitle records. buildContentIntent opens the configured activity for the newest
 * session, and cancelNotifications clears every id up to the recorded count.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.message.MessageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UnfoldedNotificationStyle extends NotificationStyle {

    /**
     * Last message count seen by buildTitle; both the notification id and the cancel range are
     * taken from it.
     */
    private int notificationCount = 0;

    public UnfoldedNotificationStyle(Context context) {
        super(context);
    }

    @Override
    public int getNotificationId() {
        // A count of 3 gives id 2003, so each new count posts a separate notification while a
        // repeated count replaces the earlier one.
        return 2000 + notificationCount;
    }

    @Override
    public CharSequence buildNotifyContent(MessageInfo messageInfo, String displayName, Map<String, MessageInfo> sessions, boolean hideContent) {
        return hideContent ? NimCore.getStrings().status_bar_hidden_message_content
                : NotificationStyle.buildMessageText(messageInfo, displayName);
    }

    @Override
    public String buildTitle(int newMsgCount, Map<String, MessageInfo> sessions, String custom, boolean hideContent) {
        this.notificationCount = newMsgCount;

        return hideContent ? getAppName() : custom;
    }

    @Override
    public void applyNotification(Notification notification, int newMsgCount) {
    }

    @Override
    public PendingIntent buildContentIntent(Map<String, MessageInfo> sessions) {
        Intent intent = new Intent();
        ComponentName component = NotificationActivityProvider.getActivityComponent();
        intent.setComponent(component);

        // Only an insertion-ordered map is relied on to end with the newest session; its last
        // entry is sent as a one-element list extra, and other maps send no extra.
        if (sessions != null && sessions instanceof LinkedHashMap) {
            Map<String, MessageInfo> orderMap = sessions;
            Map.Entry<String, MessageInfo> target = null;
            for (Map.Entry<String, MessageInfo> entry : orderMap.entrySet()) {
                target = entry;
            }

            if (target != null) {
                List<MessageInfo> messageInfos = new ArrayList<>();
                messageInfos.add(target.getValue());
                intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (ArrayList) messageInfos);
            }
        }

        // 通过flag控制调用的activity
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.addFlags(flag);

        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id doubles as the request code, so each id keeps its own PendingIntent
        // and FLAG_UPDATE_CURRENT refreshes its extras.
        return PendingIntent.getActivity(context, getNotificationId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);// status icon点击的intent
    }

    @Override
    public void cancelNotifications(NotificationManager notificationManager) {
        // Cancels ids 2000 through 2000 plus the count inclusive; a count of 2 cancels 2000, 2001
        // and 2002.
        for (int i = 0; i <= notificationCount; i++) {
            notificationManager.cancel(NotificationType2.MESSAGE.getTag(), 2000 + i);
        }
    }
}
