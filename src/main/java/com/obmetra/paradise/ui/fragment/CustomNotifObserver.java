/*
 * Listens for custom notifications on behalf of a MessageFragment and refreshes its group-notice
 * dot only for messages of type 11118. Null messages and every other type are ignored.
 */
package com.obmetra.paradise.ui.fragment;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.bean.CustomNotifMessageModel;

public final class CustomNotifObserver implements TemplateObserver {
    public final MessageFragment fragment;

    public CustomNotifObserver(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void observerMessage(Object messageModel) {
        CustomNotifMessageModel customNotify = (CustomNotifMessageModel) messageModel;
        if (customNotify != null) {
            if (11118 == customNotify.getType()) {
                fragment.refreshGroupNoticeDot();
            }
        }
    }
}
