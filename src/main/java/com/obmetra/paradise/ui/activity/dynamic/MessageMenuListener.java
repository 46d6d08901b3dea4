/*
 * Carries the notification screen so the bottom-menu listeners and tasks can reach its messages,
 * adapter and loading indicator.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import app.popup.IntimatePricePopup;

public final class MessageMenuListener implements IntimatePricePopup.DynamicHost {

    public final DynamicMessageNewActivity activity;

    public MessageMenuListener(DynamicMessageNewActivity activity) {
        this.activity = activity;
    }
}
