/*
 * Defines what a status-bar notification style supplies to MessageNotifier: an id, a title, text,
 * a tap intent, a change after the build step, and cancellation. It also holds two shared helpers,
 * one that turns a message into notification text and one that finds the app's display name.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.message.MessageInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public abstract class NotificationStyle {

    protected Context context;

    public NotificationStyle(Context context) {
        this.context = context;
    }

    /**
     * 获取状态栏通知的Id
     */
    public abstract int getNotificationId();

    /**
     * 创建点击通知后的跳转Intent
     */
    public abstract PendingIntent buildContentIntent(Map<String, MessageInfo> sessions);

    /**
     * 创建通知中心内容标题
     */
    public abstract String buildTitle(int newMsgCount, Map<String, MessageInfo> sessions, String custom, boolean hideContent);

    /**
     * 创建通知栏信息内容
     */
    public abstract CharSequence buildNotifyContent(MessageInfo messageInfo, String displayName, Map<String, MessageInfo> sessions, boolean hideContent);

    /**
     * 状态栏通知设置信息
     */
    public abstract void applyNotification(Notification notification, int newMsgCount);

    /**
     * 取消所有通知栏信息
     */
    public abstract void cancelNotifications(NotificationManager notificationManager);

    /**
     * Text order: non-empty push content first, prefixed with the sender name for team messages
     * whose config enables push nicknames; then a non-empty customization result, with the compat
     * variant preferred; then the content; then a per-type template. A team text "hi" from Ann
     * with neither push content nor customization yields "Ann: hi".
     */
    public static CharSequence buildMessageText(MessageInfo message, String displayName) {
        if (!TextUtils.isEmpty(message.getPushContent())) {
            return message.getSessionType() == SessionTypeEnum.Team && message.getConfig().enablePushNick
                    ? (displayName + ": " + message.getPushContent()) : message.getPushContent();
        }
        MessageNotifierCustomization customization = NimCore.getOptions().messageNotifierCustomization;
        if (customization != null) {
            CharSequence content;
            if (customization instanceof MessageNotifierCustomizationCompat) {
                content = ((MessageNotifierCustomizationCompat) customization).makeNotifyContentChars(displayName, message);
            } else {
                content = customization.makeNotifyContent(displayName, message);
            }
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        }
        // 默认提示
        if (message.getMsgType() == MsgTypeEnum.text || !TextUtils.isEmpty(message.getContent())) {
            return message.getSessionType() == SessionTypeEnum.Team
                    ? (displayName + ": " + message.getContent()) : message.getContent();
        }
        // Each remaining type formats its own template with the sender name; types not listed use
        // the unsupported-message template.
        switch (message.getMsgType()) {
            case image:
                return String.format(NimCore.getStrings().status_bar_image_message, displayName);
            case audio:
                return String.format(NimCore.getStrings().status_bar_audio_message, displayName);
            case video:
                return String.format(NimCore.getStrings().status_bar_video_message, displayName);
            case file:
                return String.format(NimCore.getStrings().status_bar_file_message, displayName);
            case location:
                return String.format(NimCore.getStrings().status_bar_location_message, displayName);
            case notification:
                return String.format(NimCore.getStrings().status_bar_notification_message, displayName);
            case custom:
                return String.format(NimCore.getStrings().status_bar_custom_message, displayName);
            case avchat:
                return String.format(NimCore.getStrings().status_bar_avchat_message, displayName);
            case tip:
                return String.format(NimCore.getStrings().status_bar_tip_message, displayName);
            default:
                return String.format(NimCore.getStrings().status_bar_unsupported_message, displayName);
        }
    }

    /**
     * Uses the label string resource when the app declares one; with labelRes 0 it asks the
     * package manager for the label and returns an empty string if the package lookup fails.
     */
    public final String getAppName() {
        String appName;
        if (context.getApplicationInfo().labelRes == 0) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            appName = (String) (info != null ? pm.getApplicationLabel(info) : "");
        } else {
            appName = context.getString(context.getApplicationInfo().labelRes);
        }
        return appName;
    }


}
