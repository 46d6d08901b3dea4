/*
 * Answers each of the three NIM message-notifier hooks with null, so no custom notification body,
 * ticker or revoke tip is supplied; MyApp.onCreate hands one instance to SDKOptions.
 */
package com.obmetra.paradise.app;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * NIM的推送配置
 */
public final class NotifyCustomization implements MessageNotifierCustomization {

    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
        return null;
    }

    @Override
    public String makeRevokeMsgTip(String s, IMMessage imMessage) {
        return null;
    }

    @Override
    public String makeTicker(String nick, IMMessage message) {
        return null;
    }
}
