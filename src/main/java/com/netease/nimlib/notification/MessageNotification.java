package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.MessageInfo;

import app.analytics.events.StringFormatUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * Builds the message-type notification. Every notification shares id 0, so a new one replaces the
 * one already shown.
 */
public final class MessageNotification extends NotificationStyle {

    /**
     * 标记通知是否支持角标
     */
    private Boolean badgeSupported;

    public MessageNotification(Context context) {
        super(context);
    }

    @Override
    public final int getNotificationId() {
        return 0;
    }

    /**
     * 构建通知消息
     *
     * @param notifyContentMap 消息推送信息构成的map
     * @return 通知消息
     */
    @Override
    public final CharSequence buildNotifyContent(MessageInfo latestNotifyContent, String senderName,
                                                 Map<String, MessageInfo> notifyContentMap, boolean isAppForeground) {
        // Exactly one entry shows that message, or generic hidden text while the app is in the
        // foreground. Two or more entries show only a count.
        if (notifyContentMap == null) {
            return "";
        } else if (notifyContentMap.size() == 1) {
            CharSequence notifyContent = isAppForeground ? NimCore.getNimStrings().status_bar_hidden_message_content :
                    NotificationStyle.buildMessageText(latestNotifyContent, senderName);
            return notifyContent;
        } else { // more than 1
            String messagesIncoming = NimCore.getNimStrings().status_bar_multi_messages_incoming;
            return String.format(messagesIncoming, notifyContentMap.size());
        }
    }

    /**
     * 构建通知栏消息标题
     *
     * @param unNoticedCount       未读消息条数
     * @param notifyMessageInfoMap 消息推送内容map
     * @param senderName           消息发送者昵称
     * @return 通知栏消息标题
     */
    @Override
    public final String buildTitle(int unNoticedCount,
                                   Map<String, MessageInfo> notifyMessageInfoMap, String senderName, boolean isAppForeground) {
        String title;
        // The sender name is used only for a single entry with the app in the background;
        // otherwise the app name is used.
        if (notifyMessageInfoMap == null || notifyMessageInfoMap.size() != 1 || isAppForeground) {
            title = getAppName();
        } else {
            title = senderName;
            // Capped so the title never shows more than 99. A count of 150 gives "name(99)", and a
            // count of 1 gives just "name".
            if (unNoticedCount > 99) {
                unNoticedCount = 99;
            }
            if (unNoticedCount > 1) {
                title = StringFormatUtil.concat(title, "(");
                title = StringFormatUtil.concat(title + unNoticedCount, ")");
            }
        }

        return title;
    }

    /**
     * 构建通知栏消息点击后的动作pending intent
     *
     * @param notifyMessageInfoMap 消息推送内容map
     * @return 标准显示样式的PendingIntent
     */
    @Override
    public final PendingIntent buildContentIntent(Map<String, MessageInfo> notifyMessageInfoMap) {
        Intent intent = new Intent();
        intent.setComponent(NotificationLauncher.getLaunchComponent());
        // Copied into an ArrayList so the messages travel as one intent extra. A null map is not
        // handled here and would throw.
        ArrayList<MessageInfo> messageInfoList = new ArrayList(notifyMessageInfoMap.values());
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messageInfoList);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The fixed request code, together with FLAG_CANCEL_CURRENT, replaces the previous
        // PendingIntent, so the intent always carries the latest messages.
        return PendingIntent.getActivity(this.context, NotificationType2.MESSAGE.ordinal(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 取消通知消息
     */
    @Override
    public final void cancelNotifications(NotificationManager notificationManager) {
        // The tag and id 0 must match those used when posting, or the notification stays visible.
        notificationManager.cancel(NotificationType2.MESSAGE.getTag(), 0);
    }

    /**
     * 设置显示在图标角标上的未读消息数量。
     */
    @Override
    public final void applyNotification(Notification notification, int messageCount) {
        try {
            // 通过反射调用扩展字段的setMessageCount，失败后不再尝试
            if (this.badgeSupported == null || this.badgeSupported) {
                // Looks up an extraNotification field by reflection. Where that field or its
                // setMessageCount method is missing, the catch turns badge updates off.
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, messageCount);
                this.badgeSupported = Boolean.TRUE;
            }
        } catch (Exception e) {
            this.badgeSupported = Boolean.FALSE;
        }
    }
}
