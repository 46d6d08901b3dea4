/*
 * Receives custom notification models and closes the main screen when one has type 11115, unless
 * the screen is already finishing; null models and every other type are ignored.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.bean.CustomNotifMessageModel;

/**
 * Main screen's watch on the custom notifications: a ban (11115) ends the session, the
 * logout broadcast opens login, and the main screen closes.
 */
public final class LogoutObserver implements TemplateObserver<CustomNotifMessageModel> {
    public final MainActivity activity;

    public LogoutObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void observerMessage(CustomNotifMessageModel model) {
        if (model != null && model.getType() == 11115 && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
