/*
 * Observer shared by two kinds of owner, with type choosing how a message is read. Type 0 treats
 * the message as a custom notification that may hide the floating window. Any other type treats it
 * as a recent contacts list for a MessageFragment and refreshes that fragment's sessions.
 */
package com.obmetra.paradise.server.live_service;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.fragment.MessageFragment;

import java.util.List;

public final class MessageObserver implements TemplateObserver {
    // 0: float window notifications, otherwise the message list of a fragment
    public final int type;
    public final Object target;

    public MessageObserver(Object target, int type) {
        this.type = type;
        this.target = target;

    }

    @Override
    public final void observerMessage(Object message) {
        switch (this.type) {
            case 0: {
                FloatWindowManager manager = (FloatWindowManager) this.target;
                CustomNotifMessageModel model = (CustomNotifMessageModel) message;
                int messageType = model.type;
                // Type 4444 always hides the window, 11115 hides it only when the notification
                // comes from the current room account, and every other type is ignored.
                if ((messageType == 11115 || messageType == 4444)
                        && (messageType != 11115
                        || ServerApi.isCurrentRoomAccount(model.getCustomNotification().getFromAccount()))) {
                    manager.hide(MyApp.instance);
                }
                return;
            }
            default: {
                MessageFragment fragment = (MessageFragment) this.target;
                List list = (List) message;
                // A null list is skipped, leaving the fragment's previous contacts in place.
                if (list != null) {
                    fragment.recentContacts = list;
                    fragment.refreshSessions();
                }
                return;
            }
        }
    }
}
