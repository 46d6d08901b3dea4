/*
 * Listens to broadcast models for MainActivity. For type 11113 only, it recomputes the unread
 * total and pushes it to the unread badge; every other type is ignored.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.bean.BroadCastModel;

/**
 * 广播监听器
 */
public final class MainBroadcastObserver implements TemplateObserver<BroadCastModel> {

    public final MainActivity activity;

    public MainBroadcastObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void observerMessage(BroadCastModel m) {
        if (m.getType() == 11113) {
            activity.updateUnreadBadge(MainActivity.getUnreadTotal());
        }
    }
}
