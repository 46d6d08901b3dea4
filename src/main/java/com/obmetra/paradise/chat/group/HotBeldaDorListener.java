/*
 * Opens the hot group ranking through the router, passing how many groups the user has joined.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.dratafen.route.Router;
import com.jalnonix.utils.ListUtils;

public final class HotBeldaDorListener implements View.OnClickListener {
    public final ChatGroupHomeActivity activity;

    public HotBeldaDorListener(ChatGroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No presenter or model means no data has loaded yet, so the tap is ignored.
        if (activity.presenter == null) {
            return;
        }
        if (activity.presenter.model != null) {
            if (ListUtils.isEmpty(activity.presenter.model.getMyJoin()) || activity.presenter.model.getMyJoin().size() != -1) {
                Router.getInstance().route(activity, "hottoplistgroup://group_count=" + (activity.presenter.model != null ? ListUtils.isEmpty(activity.presenter.model.getMyJoin()) ? 0 : activity.presenter.model.getMyJoin().size() : -1)).onAction();
                return;
            }
        }
    }
}
