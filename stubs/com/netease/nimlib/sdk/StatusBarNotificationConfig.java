// Stand-in of the NetEase IM SDK (no registry serves it): how new messages are shown in the status bar.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public int notificationSmallIconId;
    public boolean hideContent;
}
