/*
 * Reloads the recommended-friends list of the MessageFragment, reached through its
 * ConfigLoadCallback, whenever the clicked view is tapped.
 */
package com.obmetra.paradise.ui.fragment;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ConfigLoadCallback owner;

    public RetryClickListener(ConfigLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.loadRecommendFriends();
    }
}
