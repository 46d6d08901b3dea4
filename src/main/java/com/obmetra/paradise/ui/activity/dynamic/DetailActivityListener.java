/*
 * Adapter action listener for the detail screen; it only holds the activity, which
 * MomentDeleteListener reaches through it.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import square.LikeDynamicAdapter;

public final class DetailActivityListener implements LikeDynamicAdapter.OnDynamicActionListener {

    public final DynamicDetailActivity activity;

    public DetailActivityListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }
}
