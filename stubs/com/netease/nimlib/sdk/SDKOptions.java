// Stand-in of the NetEase IM SDK (no registry serves it): the options handed to NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean useXLog;
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public MessageNotifierCustomization messageNotifierCustomization;
    public boolean sessionReadAck;
}
