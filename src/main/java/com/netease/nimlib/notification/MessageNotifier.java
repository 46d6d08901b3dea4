/*
 * Builds and posts the status-bar notification for an incoming message. The constructor picks a
 * folded or unfolded NotificationStyle from the SDK's StatusBarNotificationConfig and creates the
 * channels. postNotification then works out a sender name, title, text, ticker, icons and a tap
 * intent, and hands the style-specific parts to the current style. A 1.5-second throttle kept in
 * lastNotifyTime decides whether a notification may ring or vibrate, and that choice also picks
 * the channel. setFolded swaps the style at runtime and first cancels what the old style posted.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.media3.exoplayer.t2_2;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.util.SqlEscaper;
import com.netease.nimlib.log.core.util.LogUtil;
import com.netease.nimlib.message.MessageInfo;
import com.netease.nimlib.notification.support.NotificationSupport;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.team.TeamMemberStore;
import com.netease.nimlib.util.NotificationUtil;

import java.util.Map;

final class MessageNotifier {

    /**
     * Elapsed-realtime stamp in milliseconds of the last notification allowed to ring or vibrate;
     * zero until the first one.
     */
    private long lastNotifyTime = 0;

    // 状态栏消息通知样式
    private NotificationStyle style;

    private Context context;

    private NotificationManager notificationManager;

    /**
     * App icon bitmap kept after the first fallback load, so later notifications without an avatar
     * skip the package lookup.
     */
    private Bitmap cachedAvatar;

    public MessageNotifier() {
        context = NimCore.getContext();
        StatusBarNotificationConfig config = NimCore.getOptions().statusBarNotificationConfig;
        // With no config the style stays null, and both postNotification and clearNotifications
        // then do nothing.
        if (config != null) {
            style = config.notificationFolded ? new MessageNotification(context) : new UnfoldedNotificationStyle(context);
            LogUtil.logNotification("init notificationStyle " + (config.notificationFolded ? "FoldedNotification" : "UnfoldedNotification"));
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannels.createChannels(context);
    }

    public boolean isFolded() {
        return style != null && style instanceof MessageNotification;
    }

    public void clearNotifications() {
        if (style != null) {
            style.cancelNotifications(notificationManager);
        }
    }

    public void setFolded(boolean folded) {
        boolean oldStyleIsFolded = this.style instanceof MessageNotification;
        // Rebuilds only when the requested mode differs from the current one, cancelling old
        // notifications first because the new style may use other ids; with a null style, false
        // leaves it null and true creates a folded style.
        if (oldStyleIsFolded ^ folded) {
            clearNotifications();
            this.style = folded ? new MessageNotification(context) : new UnfoldedNotificationStyle(context);
            // 状态栏消息通知样式 改变时，清除之前的发出的所有通知
            LogUtil.logNotification("update notificationStyle to " + (folded ? "FoldedNotification" : "UnfoldedNotification"));
        }
    }

    public void postNotification(MessageInfo messageInfo, Map<String, MessageInfo> sessions, String defaultDisplayName, int messageCount, boolean skipSound) {
        StatusBarNotificationConfig config = NimCore.getOptions().statusBarNotificationConfig;
        if (config == null || style == null) {
            return;
        }

        UserInfoProvider userInfoProvider = NimCore.getOptions().userInfoProvider;

        // Sender name order: the provider's name if non-empty, then the team nickname for team
        // sessions, then defaultDisplayName, then the raw sender account.
        String displayName;
        if (userInfoProvider == null || TextUtils.isEmpty(displayName = userInfoProvider.getDisplayNameForMessageNotifier(messageInfo.getFromAccount(), messageInfo.getSessionId(), messageInfo.getSessionType()))) {
            if (messageInfo.getSessionType() == SessionTypeEnum.Team) {
                // 获取群(群聊)消息发送者的名字
                TeamMember member = TeamMemberStore.getMember(messageInfo.getSessionId(), messageInfo.getFromAccount());
                if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                    displayName = member.getTeamNick();
                } else if (!TextUtils.isEmpty(defaultDisplayName)) {
                    displayName = defaultDisplayName;
                } else {
                    displayName = messageInfo.getFromAccount();
                }
            } else if (!TextUtils.isEmpty(defaultDisplayName)) {
                displayName = defaultDisplayName;
            } else {
                displayName = messageInfo.getFromAccount();
            }
        }

        // 获取通知的标题
        String title;
        if (messageInfo.getSessionType() == SessionTypeEnum.P2P) {
            // 个人消息时，是发信人的名字
            title = displayName;
        } else if (messageInfo.getSessionType() == SessionTypeEnum.Team) {
            // 群消息时，是群名
            String sql = "SELECT name from team where id='" + SqlEscaper.escape(messageInfo.getSessionId()) + "'";
            // Reads the team's name from the local team table; a missing row or a null cursor
            // leaves title null, and the cursor is closed once read.
            Cursor cursor = t2_2.rawQuery(sql);
            title = null;
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    title = cursor.getString(0);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            // An empty team name is replaced by customTitleWhenTeamNameEmpty when that is set.
            if (TextUtils.isEmpty(title)) {
                StatusBarNotificationConfig currentConfig = NimCore.getOptions().statusBarNotificationConfig;
                if (currentConfig != null && !TextUtils.isEmpty(currentConfig.customTitleWhenTeamNameEmpty)) {
                    title = currentConfig.customTitleWhenTeamNameEmpty;
                }
            }

            // A title that is still null, as when no row was found, becomes the session id.
            if (title == null) {
                title = messageInfo.getSessionId();
            }
        } else {
            // 其他情况时，是应用的名字
            title = context.getString(context.getApplicationInfo().labelRes);
        }
        // Hidden content always shows the fixed title; otherwise the style builds it, with
        // titleOnlyShowAppName passed as its fourth argument, which in the unfolded style returns
        // the app name when true.
        String contentTitle = config.hideContent ? "新消息" : style.buildTitle(messageCount, sessions, title, config.titleOnlyShowAppName);

        // 获取通知的内容
        CharSequence notifyText = style.buildNotifyContent(messageInfo, displayName, sessions, config.hideContent);

        // Read after buildTitle because the unfolded style takes its id from the count that
        // buildTitle stores; when hideContent skips buildTitle, the previous count and id are
        // reused.
        int notificationId = style.getNotificationId();

        CharSequence ticker; // 状态栏上的滚动提示
        MessageNotifierCustomization messageNotifierCustomization = NimCore.getOptions().messageNotifierCustomization;
        // A compat customization is asked for a CharSequence ticker; an empty result, or no
        // customization at all, falls back to the ticker template formatted with the title.
        if (messageNotifierCustomization != null) {
            if (messageNotifierCustomization instanceof MessageNotifierCustomizationCompat) {
                ticker = ((MessageNotifierCustomizationCompat) (messageNotifierCustomization)).makeTickerChars(displayName, messageInfo);
            } else {
                ticker = messageNotifierCustomization.makeTicker(displayName, messageInfo);
            }
            // 未自定义时使用默认提示
            if (TextUtils.isEmpty(ticker)) {
                ticker = String.format(NimCore.getStrings().status_bar_ticker_text, title);
            }
        } else {
            ticker = String.format(NimCore.getStrings().status_bar_ticker_text, title);
        }

        int iconResId = config.notificationSmallIconId;
        // An unset small icon (0), or one whose drawable fails to load, falls back to the
        // application icon.
        if (iconResId == 0) {
            iconResId = context.getApplicationInfo().icon;
        }
        try {
            context.getResources().getDrawable(iconResId);
        } catch (Throwable t) {
            iconResId = context.getApplicationInfo().icon;
        }

        long when = messageInfo.getTime();

        // 头像加载
        Bitmap largeIcon = null;
        if (!config.hideContent) {
            UserInfoProvider userInfoProvider1 = NimCore.getOptions().userInfoProvider;
            // An avatar is requested only when content is shown and a provider exists, and for the
            // folded style only while at most one session is pending; P2P uses the sender account,
            // team uses the session id, and other session types get none.
            if (userInfoProvider1 != null && (!(style instanceof MessageNotification) || sessions.size() <= 1)) {
                if (messageInfo.getSessionType() == SessionTypeEnum.P2P) {
                    largeIcon = userInfoProvider1.getAvatarForMessageNotifier(SessionTypeEnum.P2P, messageInfo.getFromAccount());
                } else if (messageInfo.getSessionType() == SessionTypeEnum.Team) {
                    largeIcon = userInfoProvider1.getAvatarForMessageNotifier(SessionTypeEnum.Team, messageInfo.getSessionId());
                }
            }
        }
        // Without an avatar the cached app icon is reused; the icon is cached only when it loads
        // as a BitmapDrawable, so other drawable types give no large icon and are tried again next
        // time.
        if (largeIcon == null) {
            if (cachedAvatar != null) {
                largeIcon = cachedAvatar;
            } else {
                // 加载应用icon作为头像
                PackageManager packageManager = context.getPackageManager();
                final ApplicationInfo info = context.getApplicationInfo();
                Drawable drawable = info.loadIcon(packageManager);
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    cachedAvatar = ((BitmapDrawable) drawable).getBitmap();
                    largeIcon = cachedAvatar;
                }
            }
        }

        // 点击跳转intent
        PendingIntent contentIntent = style.buildContentIntent(sessions);
        // No tap intent means no notification; this return comes before the throttle, so
        // lastNotifyTime does not move.
        if (contentIntent == null) {
            return;
        }

        // 响铃、震动
        long now = SystemClock.elapsedRealtime();
        // Within 1500 ms of the last alerting notification this one stays silent and the stamp is
        // not moved; posts at 0, 1000 and 2000 ms alert only at 0 and 2000.
        boolean frequent = now - lastNotifyTime < 1500;
        if (!frequent) {
            lastNotifyTime = now;
        }
        boolean ring = config.ring && !frequent;
        boolean vibrate = config.vibrate && !frequent;

        String channelId;
        // skipSound, or neither alert, gives the quiet channel and both give the alert channel;
        // one alone gives the ring or vibrate channel id when channels are supported, otherwise
        // null.
        if (skipSound || !(ring || vibrate)) {
            channelId = NotificationChannels.getQuietChannelId(context);
        } else if (ring && vibrate) {
            channelId = NotificationChannels.getAlertChannelId(context);
        } else if (ring) {
            channelId = NotificationUtil.isChannelSupported(context) ? NotificationConstants.RING_CHANNEL_ID : null;
        } else if (vibrate) {
            channelId = NotificationUtil.isChannelSupported(context) ? NotificationConstants.VIBRATE_CHANNEL_ID : null;
        } else {
            channelId = null;
        }

        NotificationSupport.Builder builder = new NotificationSupport.Builder(context, channelId).setContentTitle(contentTitle).setContentText(notifyText);
        // Auto-cancel removes the notification once the user taps it.
        builder.notification.flags = builder.notification.flags | Notification.FLAG_AUTO_CANCEL;
        builder.setContentIntent(contentIntent).setTicker(ticker).setSmallIcon(iconResId);

        builder.notification.when = when; // 状态栏上消息显示的时间
        builder.largeIcon = largeIcon; // 头像显示
        builder.setColor(config.notificationColor); // 设置通知颜色

        // 响铃、震动、呼吸灯由通知来处理
        boolean ringEnabled = (ring && !skipSound);
        boolean shakeEnable = vibrate && !skipSound;
        boolean lightEnable = config.ledARGB != -1 && config.ledOnMs > 0 && config.ledOffMs > 0;
        // When the LED values are usable, default lights stay off so the ledARGB, ledOnMS and
        // ledOffMS set below apply; otherwise DEFAULT_LIGHTS is used and FLAG_SHOW_LIGHTS is
        // added.
        int defaultNotifyCfg = lightEnable ? 0 : Notification.DEFAULT_LIGHTS;
        defaultNotifyCfg = defaultNotifyCfg | (shakeEnable ? Notification.DEFAULT_VIBRATE : 0);
        if (ringEnabled) {
            // A configured sound string is parsed as a URI and played on the default stream;
            // otherwise the system default sound is requested.
            if (config.notificationSound != null) {
                builder.notification.sound = Uri.parse(config.notificationSound);
                builder.notification.audioStreamType = Notification.STREAM_DEFAULT;
            } else {
                defaultNotifyCfg = defaultNotifyCfg | Notification.DEFAULT_SOUND;
            }
        }
        builder.notification.defaults = defaultNotifyCfg;

        if ((defaultNotifyCfg & Notification.DEFAULT_LIGHTS) != 0) {
            builder.notification.flags = (builder.notification.flags | Notification.FLAG_SHOW_LIGHTS);
        }

        // 呼吸灯
        if (lightEnable) {
            int ledARGB = config.ledARGB;
            int ledOnMs = config.ledOnMs;
            int ledOffMs = config.ledOffMs;
            builder.notification.ledARGB = ledARGB;
            builder.notification.ledOnMS = ledOnMs;
            builder.notification.ledOffMS = ledOffMs;
            boolean showLights = ledOnMs != 0 && ledOffMs != 0;
            // Replaces FLAG_SHOW_LIGHTS with the value taken from the on and off durations, both
            // already positive here.
            builder.notification.flags = (builder.notification.flags & ~Notification.FLAG_SHOW_LIGHTS)
                    | (showLights ? Notification.FLAG_SHOW_LIGHTS : 0);
        }

        Notification resNotification = builder.build();
        // The style adjusts the built notification for the message count; it is then posted under
        // the MESSAGE tag and the style's id, so a repeated id replaces the earlier notification.
        style.applyNotification(resNotification, messageCount);
        notificationManager.notify(NotificationType2.MESSAGE.getTag(), notificationId, resNotification);
    }
}
