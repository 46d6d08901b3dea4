/*
 * Registers an observer for custom notifications from the NIM message service. Events reach the
 * observer, but its body does nothing with them.
 */
package com.obmetra.paradise.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public final  class   MessageDOSAgainst  {

    public static volatile    MessageDOSAgainst instance;


    public final void observeNotifications() {
        // The trailing true registers the observer rather than removing it, so each call adds
        // another registration and nothing here removes them.
        NIMClient.getService(    MsgServiceObserve.class).observeCustomNotification(
                new Observer<CustomNotification>() {
                    @Override
                    public void onEvent(CustomNotification message) {
                        // Custom notifications are received but not handled.
                    }
                }, true);
    }
}
